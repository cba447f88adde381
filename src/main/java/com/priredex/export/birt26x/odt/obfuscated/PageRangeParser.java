package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses page ranges such as "1-3,5" into spans of page numbers.
 */
final class PageRangeParser {

	/** Returns the spans, or null for every page when the value is null. */
	static List<int[]> parse(Object value) {
		if (value == null)
			return null;
		List<int[]> spans = new ArrayList<int[]>();
		for (String part : value.toString().split(",")) {
			// The limit of -1 keeps trailing empty strings, so "3-" gives ["3", ""] and fails to
			// parse instead of being read as page 3.
			String[] ends = part.split("-", -1);
			try {
				int first = Integer.parseInt(ends[0].trim());
				int last = ends.length == 2 ? Integer.parseInt(ends[1].trim()) : first;
				// Example: "1-3,5" gives {1,3} and {5,5}. Values such as "0", "4-2", "1-2-3" and
				// "" are rejected. The error names the whole value.
				if (ends.length > 2 || first < 1 || last < first)
					throw new NumberFormatException(part);
				spans.add(new int[] { first, last });
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Malformed page range: " + value, e);
			}
		}
		return spans;
	}
}
