package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The bytes of an image.
 */
final class ImageData {

	/**
	 * The array is stored as given, not copied.
	 */
	ImageData(byte[] data) { this.data = data; }

	final byte[] data;
}
