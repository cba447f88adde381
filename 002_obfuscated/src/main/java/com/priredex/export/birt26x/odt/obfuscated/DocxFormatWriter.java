package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/** TODO */
final class DocxFormatWriter extends FormatWriter {
	DocxFormatWriter() { super(ExportFormat.DOCX, "template.docx"); }
	@Override List<PartDescriptor> createParts() { return null; }
	@Override List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) { return null; }
}
