package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The font a text style runs in: its family name.
 */
final class TextRun {
	/**
	 * The font family name; when null, no typeface is written.
	 */
	String text;
}
