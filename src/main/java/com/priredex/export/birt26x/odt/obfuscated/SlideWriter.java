package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

final class SlideWriter extends SlidePartWriter
{
    DocumentContext context;
	ShapeWriter shapeWriter;
	PictureWriter pictureWriter;

	/**
	 * The document context is taken once, when the writer is constructed.
	 */
	SlideWriter(OdtDocumentExporter output)
	{
		context = output.getContext();
	}

	@Override
	public final void writeContent(Page page)
		throws XMLStreamException, IOException
	{
		// Created before the tree is appended, because TreeVisitor reads both writers through this
		// object when it writes.
		shapeWriter = new ShapeWriter(super.xmlOutput, ExportFormat.PPTX, context);
		pictureWriter = new PictureWriter(super.xmlOutput, ExportFormat.PPTX);

		/*
		 * Shape tree
		 */
		append(
			new ElementWrapper(
				createTreeVisitor(page),
				XmlElement.ROOT,
				XmlFactory.of(xmlOutput).createElement(
					new QualifiedName("p", "spTree")
				)
			)
		);

		// p:sld is only added for slides that are not visible, so its show attribute is "0"
		// whenever it is written.
		if (page.getVisibility() != Visibility.VISIBLE)
		{
			append(
				createSlideData(page)
			);
		}

		/*
		 * Common slide data
		 */
		append(
			createCommonSlideData(page)
		);

		super.finish();
	}

	/**
	 * Begins a common-slide-data body
	 *
	 * @param page the slide
	 * @return the `p:cSld` element carrying the slide name
	 */
	private XmlNode createCommonSlideData(Page page)
	{
		// p:cSld carries the slide name in its name attribute.
		final SlideElement element = new SlideElement(xmlOutput,
			XmlFactory.of(xmlOutput).createElement(new QualifiedName("p", "cSld"))
		);
		final Attribute attributes = new Attribute(xmlOutput.context, xmlOutput.stream.writer);
		attributes.set("name", page.getName());
		element.attributes = attributes;
		return element;
	}

	/**
	 * Create the `p:sld` element with its `show` attribute.
	 *
	 * @param page the slide
	 * @return the `p:sld` element
	 */
	private XmlNode createSlideData(Page page)
	{
		final SlideElement element = new SlideElement(xmlOutput,
			XmlFactory.of(xmlOutput).createElement(new QualifiedName("p", "sld"))
		);
		final Attribute attributes = new Attribute(xmlOutput.context, xmlOutput.stream.writer);
		attributes.set("show", page.getVisibility() != Visibility.VISIBLE ? "0" : "1");
		element.attributes = attributes;
		return element;
	}

	private Writable createTreeVisitor(Page page)
	{
		return new TreeVisitor(this, page);
	}

	private void writeShapes(Page page)
		throws XMLStreamException
	{
		for (Shape shape : page.getShapes())
		{
			switch (shape.type)
			{
				case PICTURE:
					pictureWriter.write((PictureShape) shape);
					break;

				default:
					shapeWriter.write(shape);
			}
		}
	}

	public final String getPartName()
	{
		return "ppt/slides/slide1.xml";
	}

	/**
	 * Page number 3 gives ppt/slides/slide3.xml. This needs the page, which transform sets.
	 */
	public final String getSlidePath()
	{
		return "ppt/slides/slide"+page.getNumber()+".xml";
	}
}
