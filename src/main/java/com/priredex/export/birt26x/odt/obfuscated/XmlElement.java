package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.namespace.QName;

/**
 * An element of a part, matched by name against the elements of its template; {@link #ROOT} is the root element.
 */
final class XmlElement {

	static final XmlElement ROOT = new XmlElement(null);

	XmlElement(QualifiedName name) { this.name = name; }

	boolean matches(QName element, int depth) {
		// ROOT matches any element at depth 1; a named element matches by prefix and local name at
		// any depth.
		return name == null ? depth == 1
				: name.prefix.equals(element.getPrefix()) && name.local.equals(element.getLocalPart());
	}

	final QualifiedName name;
}
