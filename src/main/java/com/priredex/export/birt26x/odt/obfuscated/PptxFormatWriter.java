/*
 * Builds a PPTX package. There is one slide part and one slide relationships part per page, both
 * made from the first slide of the template, plus presentation.xml listing every slide with the
 * page size. presentation.xml.rels points each rId at its slide, and pictures go under ppt/media.
 * beforeWrite must run before createParts, because the slide writer is given the exporter field.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes PPTX: a slide for each page, named by the page, holding the shapes of the page, on slides of the page size.
 */
final class PptxFormatWriter extends FormatWriter {

	PptxFormatWriter() {
		super(ExportFormat.PPTX, "template.pptx");
	}

	@Override
	void beforeWrite(OdtDocumentExporter exporter) {
		this.exporter = exporter;
	}

	@Override
	List<PartDescriptor> createParts() {
		// The template's slide1.xml and its rels are the source for every page, so slide N copies
		// slide 1's surrounding XML.
		return Arrays.asList(new PartDescriptor("ppt/slides/slide1.xml", "ppt/slides/slide%d.xml", new SlideWriter(exporter)),
				new PartDescriptor("ppt/slides/_rels/slide1.xml.rels", "ppt/slides/_rels/slide%d.xml.rels",
						new PartContent(null, (out, page) -> PictureWriter.relations(out, page, "../media/"))));
	}

	@Override
	List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) {
		List<EntryDescriptor> entries = new ArrayList<EntryDescriptor>();
		entries.add(new EntryDescriptor("docProps/", new AppPropertiesWriter()));
		entries.add(new EntryDescriptor("ppt/", new PartContent("presentation.xml", (out, none) -> {
			out.start("p:sldIdLst");
			for (Page page : exporter.getPages())
				out.empty("p:sldId", "id", 255 + page.getNumber(), "r:id", "rId" + page.getNumber());
			out.stream.elements.endElement();
			Dimension size = exporter.getPageLayout().size;
			// One extent array serves both the slide size and the notes size. For example, 595 by
			// 842 points gives cx 7556500 and cy 10693400.
			Object[] extent = { "cx", ShapeWriter.emu(size.width), "cy", ShapeWriter.emu(size.height) };
			out.empty("p:sldSz", extent);
			out.empty("p:notesSz", extent);
		})));
		entries.add(new EntryDescriptor("ppt/_rels/", new PartContent("presentation.xml.rels", (out, none) -> {
			for (Page page : exporter.getPages())
				PictureWriter.relation(out, "rId" + page.getNumber(), "slide", "slides/slide" + page.getNumber() + ".xml");
		})));
		EntryDescriptor.addPictures(entries, exporter, "ppt/media/");
		return entries;
	}

	private OdtDocumentExporter exporter;
}
