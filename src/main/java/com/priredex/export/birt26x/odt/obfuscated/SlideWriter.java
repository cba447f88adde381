package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

final class SlideWriter extends SlidePartWriter
{
    DocumentContext relations;
	ShapeWriter shapeWriter;
	PictureWriter pictureWriter;

	/**
	 * The relations context is taken once, when the writer is constructed.
	 */
	SlideWriter(OdtDocumentExporter output)
	{
		relations = output.getContext();
	}

	@Override
	public final void writeContent(Page pageSpec)
		throws XMLStreamException, IOException
	{
		// Created before the tree is appended, because TreeVisitor reads both writers through this
		// object when it writes.
		shapeWriter = new ShapeWriter(super.xmlOutput, ExportFormat.PPTX, relations);
		pictureWriter = new PictureWriter(super.xmlOutput, ExportFormat.PPTX);

		/*
		 * Shape tree
		 */
		append(
			new ElementWrapper(
				createTreeVisitor(pageSpec),
				XmlElement.ROOT,
				XmlFactory.of(xmlOutput).createElement(
					new QualifiedName("p", "spTree")
				)
			)
		);

		// p:sld is only added for slides that are not visible, so its show attribute is "0"
		// whenever it is written.
		if (pageSpec.getVisibility() != Visibility.VISIBLE)
		{
			append(
				createSlideData(pageSpec)
			);
		}

		/*
		 * Common slide data
		 */
		append(
			createCommonSlideData(pageSpec)
		);

		super.finish();
	}

	/**
	 * Begins a common-slide-data body
	 *
	 * @param spec the slide
	 * @return the `p:cSld` element carrying the slide name
	 */
	private XmlNode createCommonSlideData(Page spec)
	{
		// p:cSld carries the slide name in its name attribute.
		final SlideElement element = new SlideElement(xmlOutput,
			XmlFactory.of(xmlOutput).createElement(new QualifiedName("p", "cSld"))
		);
		final Attribute attributes = new Attribute(xmlOutput.context, xmlOutput.stream.writer);
		attributes.set("name", spec.getName());
		element.attributes = attributes;
		return element;
	}

	/**
	 * Create the `p:sld` element with its `show` attribute.
	 *
	 * @param spec the slide
	 * @return the `p:sld` element
	 */
	private XmlNode createSlideData(Page spec)
	{
		final SlideElement element = new SlideElement(xmlOutput,
			XmlFactory.of(xmlOutput).createElement(new QualifiedName("p", "sld"))
		);
		final Attribute attributes = new Attribute(xmlOutput.context, xmlOutput.stream.writer);
		attributes.set("show", spec.getVisibility() != Visibility.VISIBLE ? "0" : "1");
		element.attributes = attributes;
		return element;
	}

	private Writable createTreeVisitor(Page spec)
	{
		return new TreeVisitor(this, spec);
	}

	private void writeShapes(Page spec)
		throws XMLStreamException
	{
		for (Shape shape : spec.getShapes())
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
	 * Page number 3 gives ppt/slides/slide3.xml. This needs context, which transform sets.
	 */
	public final String getSlidePath()
	{
		return "ppt/slides/slide"+context.getNumber()+".xml";
	}
}
