/*
 * Holds a shape's paragraphs in order and whether their text wraps.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * The paragraphs of a shape.
 */
final class TextBox {

	void addParagraph(Paragraph paragraph) { paragraphs.add(paragraph); }

	boolean wrapText = true;
	final List<Paragraph> paragraphs = new ArrayList<Paragraph>();
}
