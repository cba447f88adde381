/*
 * Gives tests the whole text of one package entry, decoded as UTF-8, so assertions can search its
 * XML.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** Reads the entries of exported packages. */
final class Exports {

	static String read(ZipFile zip, String name) throws IOException {
		return new String(StreamUtils.readAll(zip.getInputStream(zip.getEntry(name))), StandardCharsets.UTF_8);
	}
}
