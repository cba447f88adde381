/*
 * Base for slide parts: transform stores the page, begins writing from the input stream to the zip
 * output, lets the subclass write content for that page, then ends. Because the page is stored
 * before writeContent, subclasses can read it during and after transform.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

abstract class SlidePartWriter extends BaseWriter implements Part
{
    Page page;

    @Override
	public final void transform(
		final InputStream in,
		final ZipOutputStream out,
		final Page page
	)
		throws XMLStreamException, IOException
	{
		this.page = page;
		super.begin(in, out);
		// Runs between begin and end, so content is written while the part is open.
		writeContent(page);
		super.end();
	}

	abstract void writeContent(Page page) throws XMLStreamException, IOException;
}
