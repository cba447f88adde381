package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.geom.Rectangle2D;

/**
 * A shape on a page: its type, frame in points, outline, fill and text.
 */
class Shape {

	Shape(ShapeType type) {
		this.type = type;
	}

	/** Creates a rectangle. */
	static Shape create() {
		return new Shape(ShapeType.RECTANGLE);
	}

	/** Returns the text box, created on the first call. */
	final TextBox getTextBox() {
		// Created on demand, so every shape has a box; ShapeWriter always calls this, even for
		// shapes without text.
		if (textBox == null)
			textBox = new TextBox();
		return textBox;
	}

	final ShapeType type;
	final Rectangle2D.Double bounds = new Rectangle2D.Double();
	final LineStyle lineStyle = new LineStyle();
	final FillStyle fillStyle = new FillStyle();
	final CurveGroup paths = new CurveGroup();
	/**
	 * Only LINE shapes use this, when their frame is written.
	 */
	boolean flipVertical;
	private TextBox textBox;
}
