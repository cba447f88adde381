/*
 * Writes the set attributes when the template element it watches starts.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

/**
 * Sets attributes on an element of the template.
 */
final class SlideElement implements XmlNode {

	SlideElement(XmlOutput output, XmlElement element) { this.element = element; }

	@Override
	public void start(QName name, int depth) throws XMLStreamException {
		// Nothing is written while attributes is null, or for any element other than the one that
		// matches both name and depth.
		if (attributes != null && element.matches(name, depth))
			attributes.write();
	}

	Attribute attributes;
	private final XmlElement element;
}
