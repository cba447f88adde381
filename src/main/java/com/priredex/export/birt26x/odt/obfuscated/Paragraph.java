/*
 * Holds the ordered runs of one paragraph and its optional style.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph of text elements.
 */
final class Paragraph {

	void addElement(TextElement element) { elements.add(element); }

	ParagraphStyle style;
	final List<TextElement> elements = new ArrayList<TextElement>();
}
