package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/** TODO */
final class OdpFormatWriter extends FormatWriter {
	OdpFormatWriter() { super(ExportFormat.ODP, "template.odp"); }
	@Override List<PartDescriptor> createParts() { return null; }
	@Override List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) { return null; }
}
