package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

/**
 * Something added to a part as its template is copied: told when each element opens and closes (depth 1 is the root).
 */
interface XmlNode {

	/** Called after an element and its attributes are written. */
	default void start(QName element, int depth) throws XMLStreamException {
	}

	/** Called before an element is closed. */
	default void end(QName element, int depth) throws XMLStreamException {
	}
}
