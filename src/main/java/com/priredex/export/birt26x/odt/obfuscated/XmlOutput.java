package com.priredex.export.birt26x.odt.obfuscated;

import java.io.OutputStream;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The XML a part writes into its package entry, with the namespaces that the part has declared.
 */
final class XmlOutput {

	XmlOutput(OutputStream out) throws XMLStreamException {
		// newDefaultFactory takes the JDK's built-in StAX writer and ignores any factory named by
		// system property or service file; bytes reach out in UTF-8.
		stream = new Stream(XMLOutputFactory.newDefaultFactory().createXMLStreamWriter(out, "UTF-8"));
		context = stream.writer.getNamespaceContext();
	}

	/** Writes text; null writes nothing. */
	void writeText(String text) throws XMLStreamException {
		if (text != null)
			stream.writer.writeCharacters(text);
	}

	/** Writes an empty element with attributes, given as names and values. */
	void empty(String name, Object... attributes) throws XMLStreamException {
		stream.writer.writeEmptyElement(name);
		attributes(attributes);
	}

	/** Opens an element with attributes, given as names and values. */
	void start(String name, Object... attributes) throws XMLStreamException {
		stream.writer.writeStartElement(name);
		attributes(attributes);
	}

	/**
	 * Attributes alternate name and value, so ("x", 10, "y", 5) writes x="10" y="5". A name must
	 * be a String, and a null value writes "null". An odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void attributes(Object[] attributes) throws XMLStreamException {
		for (int i = 0; i < attributes.length; i += 2)
			stream.writer.writeAttribute((String) attributes[i], String.valueOf(attributes[i + 1]));
	}

	/** The writer, and the elements it has open. */
	static final class Stream {

		Stream(XMLStreamWriter writer) { this.writer = writer; }

		final XMLStreamWriter writer;
		final Elements elements = new Elements();

		/** The open elements. */
		final class Elements {
			/** Closes the element opened last. */
			void endElement() throws XMLStreamException {
				writer.writeEndElement();
			}
		}
	}

	final Stream stream;
	final NamespaceContext context;
}
