package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Writes ODT: the shapes of each page anchored to their page, and a paragraph for each page, breaking to it.
 */
final class OdtFormatWriter extends OpenDocumentWriter {

	OdtFormatWriter() {
		super(ExportFormat.ODT, "office:text");
	}

	@Override
	void pages(XmlOutput out) throws XMLStreamException {
		List<Page> pages = exporter.getPages();
		// Shapes are anchored to a page number rather than to a paragraph, so they are all written
		// before the paragraphs.
		for (Page page : pages)
			shapes(out, page, "text:anchor-type", "page", "text:anchor-page-number", page.getNumber());
		// The first page's paragraph has no break. Each later page adds a paragraph that breaks
		// before it, so 3 pages give 3 paragraphs and 2 page breaks.
		out.empty("text:p");
		for (int i = 1; i < pages.size(); i++)
			out.empty("text:p", "text:style-name", sheet.name("P", List.of("paragraph", "fo:break-before", "page")));
	}
}
