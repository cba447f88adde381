package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/** TODO */
final class PptxFormatWriter extends FormatWriter {
	PptxFormatWriter() { super(ExportFormat.PPTX, "template.pptx"); }
	@Override List<PartDescriptor> createParts() { return null; }
	@Override List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) { return null; }
}
