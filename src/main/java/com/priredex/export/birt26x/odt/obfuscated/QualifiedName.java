package com.priredex.export.birt26x.odt.obfuscated;

/**
 * An XML name: a prefix, empty for none, and a local name.
 */
final class QualifiedName {

	QualifiedName(String local) { this("", local); }

	QualifiedName(String prefix, String local) {
		this.prefix = prefix;
		this.local = local;
	}

	final String prefix, local;
}
