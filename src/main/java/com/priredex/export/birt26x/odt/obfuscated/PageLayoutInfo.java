package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rows and columns a page lays its cells in; rows and columns without an entry have the default size.
 */
final class PageLayoutInfo {

	int getRowCount() { return rowCount; }

	Collection<TableRow> getRows() { return rows; }

	int getColumnCount() { return columnCount; }

	final List<LayoutColumn> columns = new ArrayList<LayoutColumn>();
	private final List<TableRow> rows = new ArrayList<TableRow>();
	private int rowCount, columnCount;
}
