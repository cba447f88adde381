package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;

/**
 * The fill of a shape: its type and colour.
 */
final class FillStyle {

	void setType(FillType type) { this.type = type; }

	void setColor(Color color) { this.color = color; }

	/**
	 * A new style has no fill, and its colour starts as white.
	 */
	FillType type = FillType.NO_FILL;
	Color color = Color.WHITE;
}
