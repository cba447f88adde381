// Stand-in: the decoder of hidden strings. It decodes nothing and returns its argument.
package com.priredex.export.birt26x.odt.obfuscated;

final class StringDecoder {

	static String decode(String text) { return text; }
}
