/*
 * Copies a template XML stream, event by event, into an XmlOutput. At each element's start and end
 * it notifies the registered XmlNode objects, so they can write their own content into the copy.
 * Calls go begin, then append for each node, then finish, then end; begin empties the node list,
 * so nodes serve one part only. Only start elements, end elements and character data are copied;
 * comments, processing instructions and other events are dropped, and the XML declaration is
 * written afresh.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Writes a part of a package from its template: copies the template, and the appended nodes add to its elements.
 */
abstract class BaseWriter {

	void begin(InputStream in, OutputStream out) throws XMLStreamException {
		template = in;
		xmlOutput = new XmlOutput(out);
		nodes.clear();
	}

	final void append(XmlNode node) {
		nodes.add(node);
	}

	/** Copies the template into the output, telling the appended nodes where each element opens and closes. */
	void finish() throws XMLStreamException {
		XMLEventReader reader = XMLInputFactory.newDefaultFactory().createXMLEventReader(template);
		XMLStreamWriter writer = xmlOutput.stream.writer;
		writer.writeStartDocument("UTF-8", "1.0");
		int depth = 0;
		while (reader.hasNext()) {
			XMLEvent event = reader.nextEvent();
			if (event.isStartElement()) {
				StartElement element = event.asStartElement();
				QName name = element.getName();
				writer.writeStartElement(name.getPrefix(), name.getLocalPart(), name.getNamespaceURI());
				for (Iterator<Namespace> i = element.getNamespaces(); i.hasNext();) {
					Namespace namespace = i.next();
					writer.writeNamespace(namespace.getPrefix(), namespace.getNamespaceURI());
				}
				for (Iterator<javax.xml.stream.events.Attribute> i = element.getAttributes(); i.hasNext();) {
					javax.xml.stream.events.Attribute attribute = i.next();
					QName attributeName = attribute.getName();
					writer.writeAttribute(attributeName.getPrefix(), attributeName.getNamespaceURI(),
							attributeName.getLocalPart(), attribute.getValue());
				}
				// Depth rises before the nodes hear of the start, so the root is depth 1 and each
				// end event is reported with the same depth as its start.
				depth++;
				for (XmlNode node : nodes)
					node.start(name, depth);
			} else if (event.isEndElement()) {
				// Nodes are told of the end before the end tag is written, so whatever they write
				// lands inside the closing element.
				for (XmlNode node : nodes)
					node.end(event.asEndElement().getName(), depth);
				depth--;
				writer.writeEndElement();
			} else if (event.isCharacters()) {
				writer.writeCharacters(event.asCharacters().getData());
			}
		}
		writer.writeEndDocument();
	}

	/** Ends the part, leaving the package stream open. */
	void end() throws XMLStreamException {
		xmlOutput.stream.writer.flush();
	}

	XmlOutput xmlOutput;
	private InputStream template;
	private final List<XmlNode> nodes = new ArrayList<XmlNode>();
}
