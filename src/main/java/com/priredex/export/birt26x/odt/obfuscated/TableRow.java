package com.priredex.export.birt26x.odt.obfuscated;

import java.util.Arrays;

final class TableRow
{
	private final static float
		DEFAULT_HEIGHT = 15.0f;

	/**
	 * Sentinel row with index -1.
	 */
	public final static TableRow
		NONE = new TableRow(-1);

	/**
	 * Cell collection
	 */
	private Cell[]
		cells;

	/**
	 * Row index (count)
	 */
	private int
		rowIndex;

	/**
	 * Row height
	 */
	private float
		height = DEFAULT_HEIGHT;

	/**
	 * Get row index
	 */
	private int getRowIndex()
	{
		return this.rowIndex;
	}

	/**
	 * Get row height.
	 *
	 * @return height of row
	 */
	public final float getHeight()
	{
		return this.height;
	}

	/**
	 * Sets row height
	 */
	private void setHeight(final float height)
	{
		// Zero and negative heights are rejected. NaN passes, because the comparison is false.
		if (height <= 0.0f)
		{
			throw new IllegalArgumentException(
				"Height of a row must be positive."
			);
		}

		this.height = height;
	}

	public final boolean hasSameContent(final TableRow row)
	{
		// Arrays of different lengths are unequal, so rows grown to different capacities differ
		// even when their cells match.
		if (!Arrays.equals(cells, row.cells))
		{
			return false;
		}

		// Bit comparison makes NaN equal NaN and 0.0 differ from -0.0.
		if (Float.floatToIntBits(height) != Float.floatToIntBits(row.height))
		{
			return false;
		}

		return true;
	}

	TableRow(final int index)
	{
		rowIndex = index;
		cells = new Cell[20];//Initial capacity, grown on demand
	}

	/**
	 * Obtain the given cell in the row.
	 * <br>
	 * <b>Note that</b> a new cell is created
	 * if the one requested doesnt yet exist.
	 */
	final Cell cellAt(final int index)
	{
		Cell cell;
		Cell[] newCells;
		int newLength;

		if (index >= cells.length)
		{
			// For example, length 20 and index 50: doubling gives 40, which is less than 51, so
			// the new length is 51.
			if ((newLength = cells.length << 1) < index + 1)//Doubling alone may not reach the index
			{
				newLength = index + 1;
			}
			newCells = new Cell[newLength];
			System.arraycopy(cells, 0, newCells, 0, cells.length);
			this.cells = newCells;
		}
		if ((cell = cells[index]) == null)//Create new cell at index
		{
			// A new cell gets its column index and this row's index.
			cell = new Cell(index, this.rowIndex);
			cells[index] = cell;
		}
		return cell;
	}

    ///////////////////////////////////////////////////////////////

    /**
     * Get all cells in the row
     */
	public final Cell[] getCells()
	{
		// The backing array itself, which may hold null slots.
		return this.cells;
	}

    /**
     * Find a cell
     *
     * @param i cell index
     * @return the cell, or null if the index is beyond the row
     */
	final Cell findCell(final int i)
	{
		// A negative index still throws ArrayIndexOutOfBoundsException.
		if (i < cells.length)
			return cells[i];
		return null;

	}
}
