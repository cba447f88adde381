package com.priredex.export.birt26x.odt.obfuscated;

import javax.xml.stream.XMLStreamException;

/**
 * Writes a picture as DrawingML, its image taken from the relationship named by the picture.
 */
final class PictureWriter {

	PictureWriter(XmlOutput out, ExportFormat format) {
		this.out = out;
		this.format = format;
		// The prefix selects the element set: xdr for XLSX, p for PPTX, pic for anything else.
		prefix = format == ExportFormat.XLSX ? "xdr:" : format == ExportFormat.PPTX ? "p:" : "pic:";
	}

	void write(PictureShape picture) throws XMLStreamException {
		out.start(prefix + "pic");
		out.start(prefix + "nvPicPr");
		int id = ShapeWriter.nextId();
		out.empty(prefix + "cNvPr", "id", id, "name", picture.name);
		out.empty(prefix + "cNvPicPr");
		// Only PPTX pictures carry the p:nvPr element.
		if (format == ExportFormat.PPTX)
			out.empty("p:nvPr");
		out.stream.elements.endElement();
		out.start(prefix + "blipFill");
		// Must equal the Id that relations writes for this picture; both come from relationId.
		out.empty("a:blip", "r:embed", picture.relationId());
		out.start("a:stretch");
		out.empty("a:fillRect");
		out.stream.elements.endElement();
		out.stream.elements.endElement();
		out.start(prefix + "spPr");
		ShapeWriter.frame(out, picture, "rect");
		out.stream.elements.endElement();
		out.stream.elements.endElement();
	}

	/** Writes the image relationships of a page, their targets in the folder. */
	static void relations(XmlOutput out, Page page, String folder) throws XMLStreamException {
		// Only PictureShape instances get a relationship, in the order of the page's shape list.
		for (Shape shape : page.getShapes())
			if (shape instanceof PictureShape)
				relation(out, ((PictureShape) shape).relationId(), "image", folder + ((PictureShape) shape).name);
	}

	/** Writes a relationship of a type of the Office document relationships. */
	static void relation(XmlOutput out, String id, String type, String target) throws XMLStreamException {
		// type is appended to the relationships namespace, such as image, slide or drawing.
		out.empty("Relationship", "Id", id, "Type", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/" + type,
				"Target", target);
	}

	private final XmlOutput out;
	private final ExportFormat format;
	private final String prefix;
}
