package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Dimension;

/**
 * Page sizes in points.
 */
final class PageSize {
	static final Dimension A4 = new Dimension(595, 842);
}
