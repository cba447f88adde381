package com.priredex.export.birt26x.odt.obfuscated;

/**
 * A position along a path, from 0 to 1.
 */
final class Progress {

	/**
	 * The value is stored as given; nothing clamps it to 0..1.
	 */
	Progress(float value) { this.value = value; }

	float value() { return value; }

	private final float value;
}
