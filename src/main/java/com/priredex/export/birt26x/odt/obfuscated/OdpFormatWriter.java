package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.stream.XMLStreamException;

/**
 * Writes ODP: a slide for each page, named by the page, holding the shapes of the page.
 */
final class OdpFormatWriter extends OpenDocumentWriter {

	OdpFormatWriter() {
		super(ExportFormat.ODP, "office:presentation");
	}

	@Override
	void pages(XmlOutput out) throws XMLStreamException {
		for (Page page : exporter.getPages()) {
			// Every slide uses the same master page.
			out.start("draw:page", "draw:name", page.getName(), "draw:master-page-name", master());
			shapes(out, page);
			end(out);
		}
	}
}
