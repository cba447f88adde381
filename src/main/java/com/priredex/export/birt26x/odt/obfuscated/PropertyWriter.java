/*
 * Writes one property as an element: a start tag named by the property, its value as text, then an
 * end tag, all through the owner's XML output.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.stream.XMLStreamException;

final class PropertyWriter implements Writable
{
	/**
	 * Property name and value
	 */
	private String name, value;

	/**
	 * Gives access to the owning part's XML output when write runs.
	 */
	private AppPropertiesWriter owner;

	@Override
	public final void write() throws XMLStreamException
	{
		owner.xmlOutput.stream.writer.writeStartElement(name);

		owner.xmlOutput.writeText(value);

		owner.xmlOutput.stream.elements.endElement();
	}

	PropertyWriter(AppPropertiesWriter owner, String name, String value)
	{
		this.owner = owner;
		this.name = name;
		this.value = value;
	}
}
