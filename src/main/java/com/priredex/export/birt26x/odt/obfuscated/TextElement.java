package com.priredex.export.birt26x.odt.obfuscated;

/**
 * A run of text in one style.
 */
final class TextElement {

	TextElement(String text) { this.text = text; }

	final String text;
	/**
	 * When this is null, ShapeWriter uses the document's text style.
	 */
	TextStyle style;
}
