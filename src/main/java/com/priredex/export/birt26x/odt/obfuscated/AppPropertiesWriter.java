/*
 * Writes the docProps/app.xml part. write reads the exporter's settings and, for each of six
 * properties, creates a child element under a Properties root and passes it to append, wrapped in
 * an ElementWrapper together with a PropertyWriter. finish is called once all six are appended.
 * The order of the writeProperty calls sets the order of the elements. getPartName and getPath
 * return the same full path, while getFileName returns only its last segment.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

final class AppPropertiesWriter extends XmlPartWriter
{
    private final static String
    	APP_PART_PATH = "docProps/app.xml",
		LINKS_UP_TO_DATE = "LinksUpToDate",
		TEMPLATE = "Template",
		MANAGER = "Manager",
		COMPANY = "Company",
		APP_VERSION = "AppVersion",
		APPLICATION = "Application";

    /**
     * {@inheritDoc}
     */
    @Override
	public final void write(final OdtDocumentExporter output)
		throws XMLStreamException, IOException
	{
    	final DocumentProperties appProperties;
    	final XmlFactory factory;
		final XmlElement root;

    	appProperties = output.getSettings();

    	factory = XmlFactory.of(this.xmlOutput);
    	root = factory.createElement(new QualifiedName("Properties"));

    	writeProperty(factory, root, APPLICATION, appProperties.application);
    	writeProperty(factory, root, APP_VERSION, appProperties.appVersion);
    	writeProperty(factory, root, COMPANY, appProperties.company);
    	writeProperty(factory, root, MANAGER, appProperties.manager);
    	writeProperty(factory, root, TEMPLATE, appProperties.template);
    	// linksUpToDate is a boolean, so it is turned into the text true or false before being
    	// written like the string values.
    	writeProperty(factory, root, LINKS_UP_TO_DATE, Boolean.toString(appProperties.linksUpToDate));

	    // Called only after the last append, so all six properties are added before the part is
	    // finished.
	    super.finish();
	}

    /**
     * Adds a property element holding the given content.
     *
     * @param factory element factory
     * @param root parent element
     * @param name property name
     * @param content property value
     */
    private void writeProperty(
    	final XmlFactory factory,
    	final XmlElement root,
    	final String name,
    	final String content
    ) {
    	final XmlElement data;

    	data = factory
    		.createElement(
    			new QualifiedName(name)
    		);

    	// The wrapper ties the new element to root and to a writer that emits the same name with
    	// the content.
    	append(
    		new ElementWrapper(
    			newPropertyWriter(name, content),
    			root,
    			data
    		)
    	);
    }

    /**
     * Create a writer for a property
     *
     * @param name property name
     * @param content property value
     * @return the writer
     */
    private Writable newPropertyWriter(final String name, final String content)
    {
    	return new PropertyWriter(this, name, content);
    }

	public final String getPartName()
	{
		return APP_PART_PATH;
	}

	public final String getPath()
	{
		return APP_PART_PATH;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getFileName()
	{
		return "app.xml";
	}
}
