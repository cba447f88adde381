package com.priredex.export.birt26x.odt.obfuscated;

/**
 * A column of a page laid out in cells.
 */
final class LayoutColumn {

	/**
	 * Width used for columns that a page layout counts but does not list.
	 */
	static final LayoutColumn DEFAULT = new LayoutColumn();

	float getWidth() { return width; }

	/**
	 * Every column starts at 48 until its width is changed.
	 */
	private float width = 48.0f;
}
