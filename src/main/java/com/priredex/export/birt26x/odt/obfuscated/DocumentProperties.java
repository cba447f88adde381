package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The application properties of a document, as docProps/app.xml holds them.
 */
final class DocumentProperties {
	/**
	 * Fields stay null, and linksUpToDate false, until they are set.
	 */
	String application, appVersion, company, manager, template;
	boolean linksUpToDate;
}
