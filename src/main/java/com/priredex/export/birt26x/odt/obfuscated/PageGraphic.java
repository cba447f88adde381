/*
 * Turns BIRT page drawing calls into emitter calls. Construction starts a page and paints its
 * background. Colour fills, images, lines and text each map to one emitter call. Clipping and
 * state saving are empty overrides. Integer text coordinates are converted to points before they
 * reach the float overload.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Map;

import org.eclipse.birt.report.engine.layout.emitter.AbstractPage;
import org.eclipse.birt.report.engine.layout.pdf.font.FontInfo;
import org.eclipse.birt.report.engine.nLayout.area.style.TextStyle;

/**
 * A page of the render: starts the page in the emitter and hands it what BIRT draws, in points.
 */
final class PageGraphic extends AbstractPage {

	PageGraphic(int width, int height, Color background, OutputEmitter emitter) {
		// super runs first because it sets pageWidth and pageHeight, which the page start and the
		// background rectangle use.
		super(width, height);
		this.emitter = emitter;
		emitter.startPage(pageWidth, pageHeight);
		// A null background draws nothing, so the page has no full-size rectangle.
		if (background != null)
			emitter.drawRectangle(background, 0, 0, pageWidth, pageHeight);
	}

	/** Sets what is being drawn: the link of the current text or image, or null. */
	void setElement(String element) { this.element = element; }

	@Override
	protected void clip(float x, float y, float w, float h) {
	}

	@Override
	protected void saveState() {
	}

	@Override
	protected void restoreState() {
	}

	@Override
	protected void drawBackgroundColor(Color color, float x, float y, float w, float h) {
		emitter.drawRectangle(color, x, y, w, h);
	}

	@Override
	protected void drawBackgroundImage(float x, float y, float w, float h, float imageWidth, float imageHeight,
			int repeat, String url, byte[] data, float absX, float absY) throws Exception {
		// Only the area x, y, w, h is passed on, so the repeat mode, the image's own size and the
		// absolute position are not used.
		emitter.drawImage(new ImageData(data), x, y, w, h);
	}

	@Override
	protected void drawImage(String id, byte[] data, String extension, float x, float y, float h, float w,
			String helpText, Map params) throws Exception {
		// BIRT passes height before width here; the emitter takes width then height, so the order
		// is swapped in this call.
		emitter.drawImage(new ImageData(data), x, y, w, h);
	}

	@Override
	protected void drawImage(String uri, String extension, float x, float y, float h, float w, String helpText,
			Map params) throws Exception {
		// The image at the URI is read fully into memory and then drawn through the byte overload;
		// try-with-resources closes the stream.
		try (InputStream in = new URL(uri).openStream()) {
			drawImage(uri, StreamUtils.readAll(in), extension, x, y, h, w, helpText, params);
		}
	}

	@Override
	protected void drawLine(float x1, float y1, float x2, float y2, float width, Color color, int lineStyle) {
		emitter.drawLine(x1, y1, x2, y2, width, color, lineStyle);
	}

	/** Draws the text without decoration lines: its style carries underline and strike-through. */
	@Override
	public void drawText(String text, int x, int y, int w, int h, TextStyle style) {
		// The baseline is passed as 0 because the float overload does not use it.
		drawText(text, convertToPoint(x), convertToPoint(y), 0, convertToPoint(w), convertToPoint(h), style);
	}

	@Override
	protected void drawText(String text, float x, float y, float baseline, float w, float h, TextStyle style) {
		FontInfo font = style.getFontInfo();
		// The overridden method cannot throw IOException, so it is rethrown unchecked.
		try {
			emitter.drawText(text, x, y, w, h, font, font.getFontName(), style.isUnderline(), style.isLinethrough(),
					style.getColor(), false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private final OutputEmitter emitter;
	private String element;
}
