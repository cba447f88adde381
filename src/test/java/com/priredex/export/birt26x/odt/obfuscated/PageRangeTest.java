/*
 * Checks PageRangeParser and PageRange. "1-3, 5" holds 1, 3 and 5 but not 4 or 6, a null value
 * gives a range holding page 99, and malformed text throws IllegalArgumentException.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PageRangeTest {

	@Test
	void holdsListedPagesAndSpans() {
		PageRange range = new PageRange(PageRangeParser.parse("1-3, 5"));
		assertTrue(range.contains(1) && range.contains(3) && range.contains(5));
		assertFalse(range.contains(4) || range.contains(6));
		assertTrue(new PageRange(PageRangeParser.parse(null)).contains(99));
	}

	@Test
	void refusesMalformedRanges() {
		// Covers a non-number end, a reversed span, two dashes and empty text; each value is
		// parsed on its own.
		for (String value : new String[] { "2-x", "3-1", "1-2-3", "" })
			assertThrows(IllegalArgumentException.class, () -> PageRangeParser.parse(value));
	}
}
