package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * A part written for each page from one template entry.
 */
interface Part {
	/**
	 * Reads the template entry from in and writes this page's version of it to out.
	 */
	void transform(InputStream in, ZipOutputStream out, Page page) throws XMLStreamException, IOException;
}
