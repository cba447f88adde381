package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.stream.XMLStreamException;

/**
 * Writes a piece of XML.
 */
interface Writable {
	/**
	 * Writes to the stream its implementation holds.
	 */
	void write() throws XMLStreamException;
}
