package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/**
 * An entry written once: a part written from the template entry of the same name, or data.
 */
final class EntryDescriptor {

	EntryDescriptor(String folder, XmlPartWriter writer) {
		// For example, "docProps/" plus "app.xml" gives "docProps/app.xml".
		this.name = folder + writer.getFileName();
		this.writer = writer;
		this.data = null;
	}

	EntryDescriptor(String name, byte[] data) {
		this.name = name;
		this.writer = null;
		this.data = data;
	}

	/** Names the pictures of every page image1.png, image2.jpeg, … and adds their data in the folder. */
	static void addPictures(List<EntryDescriptor> entries, OdtDocumentExporter exporter, String folder) {
		// The count runs across all pages, so names are unique in the package: the first picture
		// is image1.
		int count = 0;
		for (Page page : exporter.getPages())
			for (Shape shape : page.getShapes())
				if (shape instanceof PictureShape) {
					PictureShape picture = (PictureShape) shape;
					// Sets the name on the shape itself. Calling this again renumbers the
					// pictures.
					picture.name = "image" + ++count + "." + picture.extension();
					entries.add(new EntryDescriptor(folder + picture.name, picture.data));
				}
	}

	final String name;
	final XmlPartWriter writer;
	final byte[] data;
}
