package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The fonts of a document. The writers name fonts by family in each text style, so it holds none.
 */
final class FontRegistry {
}
