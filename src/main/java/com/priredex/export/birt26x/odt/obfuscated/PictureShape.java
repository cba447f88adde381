package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture: its image data, and the name it is stored under in a package.
 */
class PictureShape extends Shape {

	PictureShape() {
		super(ShapeType.PICTURE);
	}

	final void setData(InputStream in) throws IOException {
		data = StreamUtils.readAll(in);
	}

	/** The file extension of the image data: png, jpeg or gif. */
	final String extension() {
		// Only the leading bytes are checked. FF D8 gives jpeg and 0x47 gives gif; anything else,
		// including empty data, gives png.
		return data.length > 1 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8 ? "jpeg"
				: data.length > 0 && data[0] == (byte) 0x47 ? "gif" : "png";
	}

	/** The relationship id of the picture in Office Open XML: its name less the extension. */
	final String relationId() {
		// name must contain a dot, or substring throws; image7.png gives image7.
		return name.substring(0, name.indexOf('.'));
	}

	byte[] data = new byte[0];
	String name;
}
