package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.io.IOException;
import java.util.Locale;

import org.eclipse.birt.report.engine.layout.pdf.font.FontInfo;

/**
 * Receives the pages of a report and what is drawn on them, in points, and writes a document.
 */
abstract class OutputEmitter {

	abstract void drawRectangle(Color background, double x, double y, double w, double h);

	abstract void drawImage(ImageData imageData, double x, double y, double w, double h)
			throws IOException, ExportException;

	abstract void drawLine(double x1, double y1, double x2, double y2, float lineWidth, Color lineColor, int lineStyle);

	abstract void drawText(String text, float x, float y, float w, float h, FontInfo fontInfo, String tag,
			boolean isUnderline, boolean isLineThrough, Color fontColor, boolean keepTogether) throws IOException;

	/**
	 * startPage is called before anything is drawn on a page. Drawing calls that follow belong to
	 * that page.
	 */
	abstract void startPage(float width, float height);

	/**
	 * PageDevice calls begin once when it is created, and calls end once when it closes, after the
	 * last page.
	 */
	abstract void begin() throws IOException;

	abstract void end() throws IOException, ExportException, RuntimeException;

	abstract void setLocale(Locale locale);

	/** The file the document is exported to. */
	String fileName;

	/** The format of page names, given the page number. */
	String pageNameFormat;
}
