package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/** TODO */
final class OdsFormatWriter extends FormatWriter {
	OdsFormatWriter() { super(ExportFormat.ODS, "template.ods"); }
	@Override List<PartDescriptor> createParts() { return null; }
	@Override List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) { return null; }
}
