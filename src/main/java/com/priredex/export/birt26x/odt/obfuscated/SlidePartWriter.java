package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

abstract class SlidePartWriter extends BaseWriter implements Part
{
    Page context;

    /**
     * The order is fixed: begin the part, write the content, then end the part.
     */
    @Override
	public final void transform(
		final InputStream in,
		final ZipOutputStream out,
		final Page spec
	)
		throws XMLStreamException, IOException
	{
		// Set before anything else so writeContent and getSlidePath see this page.
		this.context = spec;
		super.begin(in, out);
		writeContent(spec);
		super.end();
	}

	abstract void writeContent(Page spec) throws XMLStreamException, IOException;
}
