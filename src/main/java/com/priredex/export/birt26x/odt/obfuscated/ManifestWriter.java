/*
 * Writes the package's table of contents as one zip entry, listing the entry names the exporter
 * collected. OpenDocument formats get a manifest with a root entry and a media type for each file.
 * Other formats get a content types part with extension defaults and an override for each XML
 * part. The writer is only flushed, not closed, so the zip stays open for the caller.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Lists what a package holds: META-INF/manifest.xml for OpenDocument, [Content_Types].xml for Office Open XML.
 */
final class ManifestWriter {

	ManifestWriter(ZipOutputStream zip, ExportFormat format) {
		this.zip = zip;
		this.format = format;
	}

	void write(OdtDocumentExporter exporter) throws IOException, XMLStreamException {
		boolean openDocument = ExportFormat.isOpenDocument(format);
		zip.putNextEntry(new ZipEntry(openDocument ? "META-INF/manifest.xml" : "[Content_Types].xml"));
		XmlOutput out = new XmlOutput(zip);
		out.stream.writer.writeStartDocument("UTF-8", "1.0");
		if (openDocument) {
			out.start("manifest:manifest", "xmlns:manifest", "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0",
					"manifest:version", "1.2");
			// The root entry's type follows the format: ODS gives spreadsheet, ODP presentation,
			// and ODT text.
			out.empty("manifest:file-entry", "manifest:full-path", "/", "manifest:version", "1.2",
					"manifest:media-type", "application/vnd.oasis.opendocument."
							+ (format == ExportFormat.ODS ? "spreadsheet" : format == ExportFormat.ODP ? "presentation" : "text"));
			// The mimetype and META-INF entries are left out. Other names ending in .xml are
			// text/xml, and the rest take image/ plus their extension, so Pictures/image1.png
			// becomes image/png.
			for (String name : exporter.entryNames)
				if (!name.equals("mimetype") && !name.startsWith("META-INF/"))
					out.empty("manifest:file-entry", "manifest:full-path", name, "manifest:media-type", name.endsWith(".xml")
							? "text/xml" : "image/" + name.substring(name.lastIndexOf('.') + 1));
		} else {
			out.start("Types", "xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");
			out.empty("Default", "Extension", "rels", "ContentType", "application/vnd.openxmlformats-package.relationships+xml");
			out.empty("Default", "Extension", "xml", "ContentType", "application/xml");
			for (String type : new String[] { "png", "jpeg", "gif" })
				out.empty("Default", "Extension", type, "ContentType", "image/" + type);
			// Every XML entry gets an override with a leading slash; relationship parts end in
			// .rels, not .xml, and rely on the rels default.
			for (String name : exporter.entryNames)
				if (name.endsWith(".xml"))
					out.empty("Override", "PartName", "/" + name, "ContentType", contentType(name));
		}
		out.stream.writer.writeEndElement();
		out.stream.writer.writeEndDocument();
		out.stream.writer.flush();
	}

	/** The content type of an Office Open XML part, from its file name less digits. */
	private String contentType(String name) {
		// Takes the file name less any digits right before .xml: xl/worksheets/sheet1.xml gives
		// sheet, and docProps/app.xml gives app.
		String part = name.substring(name.lastIndexOf('/') + 1).replaceAll("[0-9]*\\.xml$", "");
		switch (part) {
		case "app":
			return "application/vnd.openxmlformats-officedocument.extended-properties+xml";
		case "drawing":
		case "theme":
			return "application/vnd.openxmlformats-officedocument." + part + "+xml";
		case "workbook":
			return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml";
		case "sheet":
			return "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml";
		case "presentation":
			return "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
		case "slide":
		case "slideLayout":
		case "slideMaster":
			return "application/vnd.openxmlformats-officedocument.presentationml." + part + "+xml";
		case "document":
			return "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml";
		// Any other part takes the format's markup family: under XLSX, styles.xml becomes
		// spreadsheetml.styles+xml; DOCX and any other format use wordprocessingml.
		default:
			return "application/vnd.openxmlformats-officedocument."
					+ (format == ExportFormat.XLSX ? "spreadsheetml." : format == ExportFormat.PPTX ? "presentationml." : "wordprocessingml.")
					+ part + "+xml";
		}
	}

	private final ZipOutputStream zip;
	private final ExportFormat format;
}
