/*
 * Builds an XLSX package. Each page gets a worksheet, a worksheet relationship to its own drawing,
 * a drawing holding its shapes, and the drawing's picture relationships, all made from the first
 * sheet and drawing of the template. workbook.xml lists the sheets and workbook.xml.rels points
 * each rId at its sheet. beforeWrite must run before the parts are written, since drawing reads
 * the exporter field.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Writes XLSX: a worksheet for each page, named by the page, holding the shapes of the page in its drawing.
 */
final class XlsxFormatWriter extends FormatWriter {

	XlsxFormatWriter() {
		super(ExportFormat.XLSX, "template.xlsx");
	}

	@Override
	void beforeWrite(OdtDocumentExporter exporter) {
		this.exporter = exporter;
	}

	@Override
	List<PartDescriptor> createParts() {
		// The sheet part appends nothing, so each worksheet is the template's sheet1.xml copied
		// unchanged.
		return Arrays.asList(
				new PartDescriptor("xl/worksheets/sheet1.xml", "xl/worksheets/sheet%d.xml", new PartContent(null, (out, page) -> {
				})),
				new PartDescriptor("xl/worksheets/_rels/sheet1.xml.rels", "xl/worksheets/_rels/sheet%d.xml.rels",
						new PartContent(null, (out, page) -> PictureWriter.relation(out, "rId1", "drawing",
								"../drawings/drawing" + page.getNumber() + ".xml"))),
				new PartDescriptor("xl/drawings/drawing1.xml", "xl/drawings/drawing%d.xml", new PartContent(null, this::drawing)),
				new PartDescriptor("xl/drawings/_rels/drawing1.xml.rels", "xl/drawings/_rels/drawing%d.xml.rels",
						new PartContent(null, (out, page) -> PictureWriter.relations(out, page, "../media/"))));
	}

	@Override
	List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) {
		List<EntryDescriptor> entries = new ArrayList<EntryDescriptor>();
		entries.add(new EntryDescriptor("docProps/", new AppPropertiesWriter()));
		entries.add(new EntryDescriptor("xl/", new PartContent("workbook.xml", (out, none) -> {
			out.start("sheets");
			for (Page page : exporter.getPages())
				out.empty("sheet", "name", page.getName(), "sheetId", page.getNumber(), "r:id", "rId" + page.getNumber());
			out.stream.elements.endElement();
		})));
		entries.add(new EntryDescriptor("xl/_rels/", new PartContent("workbook.xml.rels", (out, none) -> {
			for (Page page : exporter.getPages())
				PictureWriter.relation(out, "rId" + page.getNumber(), "worksheet", "worksheets/sheet" + page.getNumber() + ".xml");
		})));
		EntryDescriptor.addPictures(entries, exporter, "xl/media/");
		return entries;
	}

	/** Writes the shapes of a page, each at its place on the sheet. */
	private void drawing(XmlOutput out, Page page) throws XMLStreamException {
		// format is the XLSX format given to the superclass, so the writers use the xdr prefix.
		ShapeWriter shapes = new ShapeWriter(out, format, exporter.getContext());
		PictureWriter pictures = new PictureWriter(out, format);
		for (Shape shape : page.getShapes()) {
			// An absolute anchor places the shape by its own position and size in EMU, not by
			// cells; the shape inside repeats the same frame.
			out.start("xdr:absoluteAnchor");
			out.empty("xdr:pos", "x", ShapeWriter.emu(shape.bounds.x), "y", ShapeWriter.emu(shape.bounds.y));
			out.empty("xdr:ext", "cx", ShapeWriter.emu(shape.bounds.width), "cy", ShapeWriter.emu(shape.bounds.height));
			// A PICTURE shape must be a PictureShape, or this cast fails.
			if (shape.type == ShapeType.PICTURE)
				pictures.write((PictureShape) shape);
			else
				shapes.write(shape);
			// clientData closes each anchor after its shape, before the anchor ends.
			out.empty("xdr:clientData");
			out.stream.elements.endElement();
		}
	}

	private OdtDocumentExporter exporter;
}
