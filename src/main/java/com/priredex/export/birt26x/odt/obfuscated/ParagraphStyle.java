package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The style of a paragraph; definedFlags marks what it sets.
 */
final class ParagraphStyle {
	boolean keepTogether;
	/**
	 * A set bit marks a property that this style defines.
	 */
	int definedFlags;
}
