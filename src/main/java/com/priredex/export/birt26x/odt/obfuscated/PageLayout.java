package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Dimension;

/**
 * The page size of a document, in points.
 */
final class PageLayout {

	/**
	 * The size is copied, so later changes to the caller's Dimension leave this layout unchanged.
	 */
	PageLayout(Dimension size) { this.size = new Dimension(size); }

	Dimension size;
}
