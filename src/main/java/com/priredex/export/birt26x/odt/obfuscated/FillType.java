package com.priredex.export.birt26x.odt.obfuscated;

/**
 * How an area is filled.
 */
enum FillType {
	/**
	 * NO_FILL is the default type of a new FillStyle.
	 */
	NO_FILL, SOLID
}
