package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The formats a document is exported to.
 */
enum ExportFormat {
	ODS, ODP, ODT, DOCX, XLSX, PPTX;

	/** Tells whether a format is one of the OpenDocument formats. */
	static boolean isOpenDocument(ExportFormat format) {
		// Returns false for DOCX, XLSX and PPTX.
		return format == ODS || format == ODP || format == ODT;
	}
}
