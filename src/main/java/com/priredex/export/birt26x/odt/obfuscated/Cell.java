package com.priredex.export.birt26x.odt.obfuscated;

/**
 * A cell of a page laid out in rows and columns.
 */
final class Cell {

	/**
	 * The constructor takes the column first, then the row.
	 */
	Cell(int column, int row) {
		this.column = column;
		this.row = row;
	}

	final int column, row;
}
