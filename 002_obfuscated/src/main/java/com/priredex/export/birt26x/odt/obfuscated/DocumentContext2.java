package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Holds the default paragraph and text styles of a document.
 * 
 */
final class DocumentContext2 {
	
	public final ParagraphStyle getParagraphStyle() { return paragraphStyle; }

	public final TextStyle getTextStyle() { return textStyle; }
	
	/**
	 * The default paragraph style.
	 */
	ParagraphStyle paragraphStyle = new ParagraphStyle();

	/**
	 * The default text style.
	 */
	TextStyle textStyle = new TextStyle();
	
}
