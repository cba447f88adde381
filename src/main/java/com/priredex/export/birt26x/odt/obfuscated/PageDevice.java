/*
 * Adapts a BIRT page device to the content emitter. The constructor opens a temporary file and
 * starts the emitter on it, newPage hands out pages that draw into that emitter, and close ends
 * the emitter, copies the file to the output and deletes it.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.eclipse.birt.report.engine.layout.emitter.IPage;
import org.eclipse.birt.report.engine.layout.emitter.IPageDevice;

/**
 * The document of one render: its emitter exports to a temporary file, which close delivers into the output stream
 * of the render.
 */
final class PageDevice implements IPageDevice {

	PageDevice(Settings settings, OutputStream output, String title, String author, String comments, String subject)
			throws IOException {
		this.output = output;
		// The suffix comes from the format name, so PPTX gives a file ending in .pptx.
		file = File.createTempFile("export", "." + settings.format.name().toLowerCase());
		emitter = new OdtContentEmitter(settings.format);
		emitter.fileName = file.getPath();
		emitter.pageNameFormat = settings.sheetName;
		emitter.setLocale(settings.locale);
		// If begin throws, the temporary file is deleted before the exception is rethrown, because
		// no close call will follow to remove it.
		try {
			emitter.begin();
		} catch (RuntimeException e) {
			file.delete();
			throw e;
		}
	}

	@Override
	public IPage newPage(int width, int height, Color background) {
		return new PageGraphic(width, height, background, emitter);
	}

	@Override
	public void close() throws Exception {
		// The finally block deletes the temporary file even when ending the emitter or copying it
		// fails.
		try {
			emitter.end();
			Files.copy(file.toPath(), output);
			output.close();
		} finally {
			file.delete();
		}
	}

	private final OdtContentEmitter emitter;
	private final OutputStream output;
	private final File file;
}
