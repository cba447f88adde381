/*
 * Builds the output package from a template zip and generated content. write loads every template
 * entry into memory in order, copies those that no entry or per-page part replaces, then streams
 * each entry and finally writes each part once per page. Every name written is recorded in the
 * exporter's entryNames, which write clears first. The zip field must be set before write is
 * called.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Writes a document as a zip package: the entries of the template that nothing replaces, in their order (so that an
 * OpenDocument mimetype stays first and stored), then the entries, then the parts of each page.
 */
final class PackageWriter {

	PackageWriter(OdtDocumentExporter exporter, List<PartDescriptor> parts, List<EntryDescriptor> entries) {
		this.exporter = exporter;
		this.parts = parts;
		this.entries = entries;
	}

	void write(InputStream template) throws IOException, XMLStreamException {
		Map<String, byte[]> templates = new LinkedHashMap<String, byte[]>();
		ZipInputStream in = new ZipInputStream(template);
		// When a name repeats, the later bytes overwrite the earlier ones but the first position
		// is kept, because LinkedHashMap keeps insertion order when a key is put again.
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
			templates.put(entry.getName(), StreamUtils.readAll(in));
		Set<String> replaced = new HashSet<String>();
		for (EntryDescriptor entry : entries)
			replaced.add(entry.name);
		// A part's template entry is left out of the copy because it is rewritten once per page
		// under the part's own path.
		for (PartDescriptor part : parts)
			replaced.add(part.template);
		exporter.entryNames.clear();
		for (Map.Entry<String, byte[]> entry : templates.entrySet())
			if (!replaced.contains(entry.getKey()))
				put(entry.getKey(), entry.getValue());
		for (EntryDescriptor entry : entries) {
			if (entry.writer == null) {
				put(entry.name, entry.data);
				continue;
			}
			// The entry is started without data, and the writer then fills the open entry from the
			// template bytes stored under the same name.
			put(entry.name, null);
			entry.writer.begin(open(templates, entry.name), zip);
			entry.writer.write(exporter);
			entry.writer.end();
		}
		for (PartDescriptor part : parts)
			for (Page page : exporter.getPages()) {
				// Path ppt/slides/slide%d.xml with page 3 gives ppt/slides/slide3.xml. All pages
				// of one part are written before the next part starts.
				put(String.format(part.path, page.getNumber()), null);
				part.part.transform(open(templates, part.template), zip, page);
			}
	}

	private static InputStream open(Map<String, byte[]> templates, String name) {
		return new ByteArrayInputStream(templates.get(name));
	}

	/** Starts an entry, writing its data when given; a mimetype entry is stored. */
	private void put(String name, byte[] data) throws IOException {
		ZipEntry entry = new ZipEntry(name);
		// STORED needs the size and CRC set before putNextEntry, so a mimetype entry must come
		// with its data.
		if (name.equals("mimetype")) {
			CRC32 crc = new CRC32();
			crc.update(data);
			entry.setMethod(ZipEntry.STORED);
			entry.setSize(data.length);
			entry.setCrc(crc.getValue());
		}
		zip.putNextEntry(entry);
		if (data != null)
			zip.write(data);
		exporter.entryNames.add(name);
	}

	ZipOutputStream zip;
	private final OdtDocumentExporter exporter;
	private final List<PartDescriptor> parts;
	private final List<EntryDescriptor> entries;
}
