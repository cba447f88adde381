/*
 * Opens bundled resources through the current thread's context class loader, resolving names under
 * resources/ and templates under resources/templates/. getInstance creates one shared instance on
 * first call; openTemplate needs that instance, while openResource is static.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class ResourceLoader
{
	private final static String
		RESOURCE_DIR = "resources/", //$NON-NLS-1$
		TEMPLATE_DIR = "templates/"; //$NON-NLS-1$

    private static ResourceLoader instance = null;

    private ResourceLoader()
    {
    }

    final static ResourceLoader getInstance()
    {
        if (instance == null)
            instance = new ResourceLoader();

        return instance;
    }

    static InputStream openResource(String name)
    	throws IOException
    {
    	final ClassLoader loader;
    	final URL res;

    	loader = Thread.currentThread().getContextClassLoader();

    	res = loader.getResource(RESOURCE_DIR+name);

        // getResource returns null for a name it cannot find, in which case this line throws a
        // NullPointerException rather than an IOException.
        return res.openStream();
    }

	/**
	 * Open a template file
	 *
	 * @param path relative to `resources/templates/`
	 */
	final InputStream openTemplate(String path)
    	throws IOException
    {
    	return openResource(TEMPLATE_DIR+path);
    }
}
