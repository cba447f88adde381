package com.priredex.export.birt26x.odt.obfuscated;

/**
 * How a line is drawn.
 */
enum LineType {
	/**
	 * The emitter maps dashed, dotted and double borders to DASH, DOT and LONG_DASH_DOT. NO_LINE
	 * hides the outline.
	 */
	NO_LINE, SOLID, DASH, DOT, LONG_DASH_DOT
}
