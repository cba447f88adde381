/*
 * Base for the per-format writers. writeTemplate opens the named template resource and hands it to
 * writeDocument. writeDocument runs beforeWrite, builds this format's parts and entries, and zips
 * them from the input through a PackageWriter. It then runs afterWrite and writes the manifest.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Writes a document as a zip package in one export format.
 * 
 */
abstract class FormatWriter {
	
	abstract List<PartDescriptor> createParts();

	abstract List<EntryDescriptor> createEntries(OdtDocumentExporter exporter);
	
	public void writeTemplate(OdtDocumentExporter exporter, OutputStream os) 
			throws ExportException, RuntimeException {
		try (InputStream template = ResourceLoader.getInstance().openTemplate(templateName)) {
			writeDocument(exporter, template, os); 
		} catch (Exception e) {
			throw new ExportException(e);
		}
	}
	
	public void writeDocument(OdtDocumentExporter exporter, InputStream is,
			OutputStream os) throws ExportException, RuntimeException, IOException {

		try {

			beforeWrite(exporter);

			List<PartDescriptor> parts = createParts();
			List<EntryDescriptor> entries = createEntries(exporter);
			
			PackageWriter writer = new PackageWriter(exporter,parts,entries);
			// The manifest goes into this same zip after afterWrite, so the zip is closed only at
			// the very end, which also closes os.
			writer.zip = new ZipOutputStream(os);				
			writer.write(is);

			afterWrite(exporter);
			
			ManifestWriter mw = new ManifestWriter(writer.zip,format);
			mw.write(exporter);
			
			writer.zip.close();

		} catch (Exception e) {
			throw new ExportException(e);
		}
	}

	void beforeWrite(OdtDocumentExporter exporter) throws XMLStreamException {
	}
	
	void afterWrite(OdtDocumentExporter exporter) 
			throws XMLStreamException, IOException {
	}
	
	/**
	 * Subclasses fix the format given to the manifest and the template resource that writeTemplate
	 * opens.
	 */
	FormatWriter(ExportFormat format, String templateName) {
		this.format = format;
		this.templateName = templateName;
	}
	
	final ExportFormat format;
	final String templateName;

}
