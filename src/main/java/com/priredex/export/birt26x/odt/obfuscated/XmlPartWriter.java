package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * A part written once for a document, named by a folder and its file name.
 */
abstract class XmlPartWriter extends BaseWriter {

	/**
	 * Both XML and I/O failures pass to the caller.
	 */
	abstract void write(OdtDocumentExporter exporter) throws XMLStreamException, IOException;

	abstract String getFileName();
}
