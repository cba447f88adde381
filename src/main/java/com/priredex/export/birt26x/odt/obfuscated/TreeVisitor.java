/*
 * Writes every shape of a page in list order, sending pictures to the owning slide writer's
 * picture writer and all other shapes to its shape writer. Both writers must be set on the owner
 * before write runs.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.stream.XMLStreamException;

final class TreeVisitor implements Writable
{
	private SlideWriter writer;
	private Page page;

	TreeVisitor(SlideWriter owner, Page page)
	{
		writer = owner;
		this.page = page;
	}

	@Override
	public final void write() throws XMLStreamException
	{
		// pictures have their own writer, all other shapes share one
		for (Shape shape : page.getShapes())
		{
			if (shape.type == ShapeType.PICTURE)
			{
				// The cast relies on PICTURE shapes being PictureShape instances.
				writer.pictureWriter.write((PictureShape) shape);
				continue;
			}
			writer.shapeWriter.write(shape);
		}
	}
}
