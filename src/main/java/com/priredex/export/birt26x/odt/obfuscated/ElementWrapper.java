package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

/**
 * Writes a writable once: at the end of the child element where the template has it, else at the end of the parent,
 * where the writable writes the child itself.
 */
final class ElementWrapper implements XmlNode {

	ElementWrapper(Writable writable, XmlElement parent, XmlElement child) {
		this.writable = writable;
		this.parent = parent;
		this.child = child;
	}

	@Override
	public void end(QName element, int depth) throws XMLStreamException {
		// When the template has the child, it closes before the parent and takes the write. The
		// parent match only fires when the child is absent. The written flag stops a second write.
		if (!written && (child.matches(element, depth) || parent.matches(element, depth))) {
			written = true;
			writable.write();
		}
	}

	private final Writable writable;
	private final XmlElement parent, child;
	private boolean written;
}
