package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.util.List;

/**
 * Makes the evaluation watermark: grey text without line or fill.
 */
final class WatermarkShapes {

	/** Tiles watermarks over a page, one in the middle of each tile of about 275 by 283 points. */
	static void addWatermarks(List<Shape> shapes, double width, double height, String[] text) {
		// Whole tiles per side, at least one: a 612 by 792 page gives 2 columns and 2 rows.
		int columns = Math.max(1, (int) (width / 275.0)), rows = Math.max(1, (int) (height / 283.0));
		// Tiles stretch to fill the page, 306 by 396 points in that example.
		double w = width / columns, h = height / rows;
		for (int row = 0; row < rows; row++)
			for (int column = 0; column < columns; column++)
				shapes.add(createWatermark(column * w + w / 4.0, row * h + h / 4.0, w / 2.0, h / 2.0, text));
	}

	static Shape createWatermark(double x, double y, double w, double h, String[] text) {
		Shape shape = Shape.create();
		shape.bounds.setFrame(x, y, w, h);
		shape.lineStyle.setType(LineType.NO_LINE);
		TextBox box = shape.getTextBox();
		// One paragraph per line of text, in 10-point light grey.
		for (String line : text) {
			TextElement element = new TextElement(line);
			element.style = new TextStyle();
			element.style.setFontSize(10.0f);
			element.style.setColor(Color.LIGHT_GRAY);
			Paragraph paragraph = new Paragraph();
			paragraph.addElement(element);
			box.addParagraph(paragraph);
		}
		return shape;
	}
}
