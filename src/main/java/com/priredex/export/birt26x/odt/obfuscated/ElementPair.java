package com.priredex.export.birt26x.odt.obfuscated;

/**
 * A parent element and its child.
 */
record ElementPair(XmlElement first, XmlElement second) {
}
