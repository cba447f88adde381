package com.priredex.export.birt26x.odt.obfuscated;

/**
 * A part written for each page: its template entry, its path with %d for the page number, and its writer.
 */
final class PartDescriptor {

	PartDescriptor(String template, String path, Part part) {
		this.template = template;
		this.path = path;
		this.part = part;
	}

	/**
	 * In path, %d takes the page number: slide%d.xml gives slide3.xml for page 3.
	 */
	final String template, path;
	final Part part;
}
