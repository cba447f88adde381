package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;

/**
 * The outline of a shape: its type, colour and width in points.
 */
final class LineStyle {

	void setType(LineType type) { this.type = type; }

	void setColor(Color color) { this.color = color; }

	void setWidth(float width) { this.width = width; }

	/**
	 * Defaults are a solid black line one point wide, so a shape that sets nothing still has an
	 * outline.
	 */
	LineType type = LineType.SOLID;
	Color color = Color.BLACK;
	float width = 1.0f;
}
