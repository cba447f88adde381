package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/**
 * The pages to export: spans of page numbers, or every page.
 */
final class PageRange {

	/** @param spans first and last page numbers, or null for every page */
	PageRange(List<int[]> spans) { this.spans = spans; }

	boolean contains(int page) {
		// A null list means every page. Spans include both ends, so {2,4} contains 2, 3 and 4.
		if (spans == null)
			return true;
		for (int[] span : spans)
			if (span[0] <= page && page <= span[1])
				return true;
		return false;
	}

	private final List<int[]> spans;
}
