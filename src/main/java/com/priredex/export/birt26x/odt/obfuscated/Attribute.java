/*
 * Collects name and value pairs in call order and writes them onto the element the writer has just
 * started. A name with a colon becomes a prefix and a local name, and the prefix is resolved to a
 * namespace URI through the context.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Attributes to write on an element; a prefixed name takes its namespace from the context.
 */
final class Attribute {

	Attribute(NamespaceContext context, XMLStreamWriter writer) {
		this.context = context;
		this.writer = writer;
	}

	void set(String name, String value) {
		names.add(name);
		values.add(value);
	}

	void write() throws XMLStreamException {
		for (int i = 0; i < names.size(); i++) {
			// The limit of 2 splits at the first colon only, so "a:b:c" gives the prefix "a" and
			// the local name "b:c".
			String[] name = names.get(i).split(":", 2);
			if (name.length == 1)
				writer.writeAttribute(name[0], values.get(i));
			else
				writer.writeAttribute(name[0], context.getNamespaceURI(name[0]), name[1], values.get(i));
		}
	}

	private final NamespaceContext context;
	private final XMLStreamWriter writer;
	private final List<String> names = new ArrayList<String>(), values = new ArrayList<String>();
}
