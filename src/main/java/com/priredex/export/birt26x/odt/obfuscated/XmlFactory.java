package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Creates elements for the output of a part. Elements are matched by name against its template, so one factory
 * serves every output.
 */
final class XmlFactory {

	/**
	 * The output is ignored; every call gets the same instance.
	 */
	static XmlFactory of(XmlOutput output) { return INSTANCE; }

	XmlElement createElement(QualifiedName name) { return new XmlElement(name); }

	private static final XmlFactory INSTANCE = new XmlFactory();
}
