package com.priredex.export.birt26x.odt.obfuscated;

import java.io.OutputStream;
import java.util.Locale;

/**
 * What a render gives the page device: the format, locale, output stream and sheet name format.
 */
final class Settings {

	Settings(ExportFormat format) { this.format = format; }

	void setLocale(Locale locale) { this.locale = locale; }

	void setOutputStream(OutputStream outputStream) { this.outputStream = outputStream; }

	void setSheetName(String sheetName) { this.sheetName = sheetName; }

	/**
	 * format is fixed at construction; locale, stream and sheet name stay null until set.
	 */
	final ExportFormat format;
	Locale locale;
	OutputStream outputStream;
	String sheetName;
}
