package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Dimension;

/**
 * Makes sizes in whole points.
 */
final class Sizes {
	static Dimension of(float width, float height) {
		return new Dimension(Math.round(width), Math.round(height));
	}
}
