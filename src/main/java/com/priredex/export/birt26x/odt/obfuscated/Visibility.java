package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Whether a page or slide is shown.
 */
enum Visibility {
	/**
	 * Any value but VISIBLE makes a slide hidden, written as show=0.
	 */
	VISIBLE, HIDDEN
}
