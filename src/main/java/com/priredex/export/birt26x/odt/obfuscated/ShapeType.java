package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The geometry of a {@link Shape}.
 */
enum ShapeType {
	/**
	 * ShapeWriter writes LINE as a line and every other non-picture type as rect.
	 */
	RECTANGLE, LINE, PICTURE, ARROW_DOWN, ARROW_LEFT, ARROW_RIGHT, ARROW_LEFT_RIGHT, ARROW_UP_DOWN, ARROW_UP,
	ARROW_QUAD, FOLDER_CORNER, SMILEY_FACE
}
