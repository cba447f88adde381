package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/** TODO */
final class OdtFormatWriter extends FormatWriter {
	OdtFormatWriter() { super(ExportFormat.ODT, "template.odt"); }
	@Override List<PartDescriptor> createParts() { return null; }
	@Override List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) { return null; }
}
