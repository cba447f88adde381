/*
 * Builds a DOCX package as a list of entries: the app properties, word/document.xml with one
 * paragraph per page, its relationships from each page's pictures, and the picture data. Each
 * shape becomes a floating drawing anchored to the page at its bounds, converted to EMU. It is
 * written as a DrawingML picture or as a Word 2010 shape.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Writes DOCX: a page of the layout size for each page, its shapes anchored at their place.
 */
final class DocxFormatWriter extends FormatWriter {

	DocxFormatWriter() {
		super(ExportFormat.DOCX, "template.docx");
	}

	@Override
	List<PartDescriptor> createParts() {
		return List.of();
	}

	@Override
	List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) {
		List<EntryDescriptor> entries = new ArrayList<EntryDescriptor>();
		entries.add(new EntryDescriptor("docProps/", new AppPropertiesWriter()));
		entries.add(new EntryDescriptor("word/", new PartContent("document.xml", (out, none) -> body(out, exporter))));
		entries.add(new EntryDescriptor("word/_rels/", new PartContent("document.xml.rels", (out, none) -> {
			for (Page page : exporter.getPages())
				PictureWriter.relations(out, page, "media/");
		})));
		EntryDescriptor.addPictures(entries, exporter, "word/media/");
		return entries;
	}

	/** Writes a paragraph for each page, starting a page and holding its shapes, then the page size without margins. */
	private void body(XmlOutput out, OdtDocumentExporter exporter) throws XMLStreamException {
		ShapeWriter shapes = new ShapeWriter(out, format, exporter.getContext());
		PictureWriter pictures = new PictureWriter(out, format);
		out.start("w:body");
		for (Page page : exporter.getPages()) {
			out.start("w:p");
			out.start("w:pPr");
			// Every page but the first breaks before its paragraph; the first page is found by
			// identity with the list's first item.
			out.empty("w:pageBreakBefore", "w:val", page != exporter.getPages().get(0));
			out.stream.elements.endElement();
			for (Shape shape : page.getShapes()) {
				boolean picture = shape instanceof PictureShape;
				// One id serves as the anchor's relativeHeight and as the drawing's id and name.
				int id = ShapeWriter.nextId();
				out.start("w:r");
				out.start("w:drawing");
				out.start("wp:anchor", "relativeHeight", id, "behindDoc", 0, "locked", 0, "layoutInCell", 1, "allowOverlap", 1);
				out.empty("wp:simplePos", "x", 0, "y", 0);
				position(out, "H", shape.bounds.x);
				position(out, "V", shape.bounds.y);
				out.empty("wp:extent", "cx", ShapeWriter.emu(shape.bounds.width), "cy", ShapeWriter.emu(shape.bounds.height));
				out.empty("wp:wrapNone");
				out.empty("wp:docPr", "id", id, "name", "Shape " + id);
				out.start("a:graphic");
				out.start("a:graphicData", "uri", picture ? "http://schemas.openxmlformats.org/drawingml/2006/picture"
						: "http://schemas.microsoft.com/office/word/2010/wordprocessingShape");
				if (picture)
					pictures.write((PictureShape) shape);
				else
					shapes.write(shape);
				// Closes a:graphicData, a:graphic, wp:anchor, w:drawing and w:r, in that order,
				// after the picture or shape writer has filled the graphic data.
				for (int i = 0; i < 5; i++)
					out.stream.elements.endElement();
			}
			out.stream.elements.endElement();
		}
		Dimension size = exporter.getPageLayout().size;
		out.start("w:sectPr");
		// Page size is in twentieths of a point: a 612 by 792 point page gives 12240 by 15840 and
		// is portrait; a square page is portrait too.
		out.empty("w:pgSz", "w:w", size.width * 20, "w:h", size.height * 20, "w:orient",
				size.width > size.height ? "landscape" : "portrait");
		out.empty("w:pgMar", "w:top", 0, "w:right", 0, "w:bottom", 0, "w:left", 0, "w:header", 0, "w:footer", 0, "w:gutter", 0);
		// Closes w:sectPr, then w:body.
		out.stream.elements.endElement();
		out.stream.elements.endElement();
	}

	/** Writes an offset from the page edge, across (H) or down (V). */
	private static void position(XmlOutput out, String axis, double points) throws XMLStreamException {
		out.start("wp:position" + axis, "relativeFrom", "page");
		out.start("wp:posOffset");
		// The EMU value is turned into text by concatenation and written as the element's content.
		out.writeText("" + ShapeWriter.emu(points));
		out.stream.elements.endElement();
		out.stream.elements.endElement();
	}
}
