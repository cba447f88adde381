package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.stream.XMLStreamException;

/**
 * Writes ODS: a table for each page, named by the page, holding the shapes of the page.
 */
final class OdsFormatWriter extends OpenDocumentWriter {

	OdsFormatWriter() {
		super(ExportFormat.ODS, "office:spreadsheet");
	}

	@Override
	void pages(XmlOutput out) throws XMLStreamException {
		for (Page page : exporter.getPages()) {
			out.start("table:table", "table:name", page.getName());
			// table:shapes is written only for pages that have shapes.
			if (!page.getShapes().isEmpty()) {
				out.start("table:shapes");
				shapes(out, page);
				end(out);
			}
			// One column, one row and one cell give each table a minimal body.
			out.empty("table:table-column");
			out.start("table:table-row");
			out.empty("table:table-cell");
			end(out);
			end(out);
		}
	}
}
