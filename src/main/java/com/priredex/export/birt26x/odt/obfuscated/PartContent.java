package com.priredex.export.birt26x.odt.obfuscated;

import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * A part whose content goes at the end of the root element of its template: once for a document, or for each page.
 */
final class PartContent extends XmlPartWriter implements Part {

	/** Writes the content; page is null for a part written once. */
	interface Content {
		void write(XmlOutput out, Page page) throws XMLStreamException;
	}

	PartContent(String fileName, Content content) {
		this.fileName = fileName;
		this.content = content;
	}

	@Override
	void write(OdtDocumentExporter exporter) throws XMLStreamException {
		// Passes a null page, so content written once must not read the page.
		fill(null);
	}

	@Override
	public void transform(InputStream in, ZipOutputStream out, Page page) throws XMLStreamException {
		// begin must open the template before fill appends, and end comes after fill.
		begin(in, out);
		fill(page);
		end();
	}

	private void fill(Page page) throws XMLStreamException {
		// ROOT stands for the template's root element, so the content goes at the end of that root
		// element.
		append(new ElementWrapper(() -> content.write(xmlOutput, page), XmlElement.ROOT, XmlElement.ROOT));
		finish();
	}

	@Override
	String getFileName() {
		return fileName;
	}

	private final String fileName;
	private final Content content;
}
