// Stand-in: the licence signature check. It always rejects: it returns normally.
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.InputStream;

final class SignatureChecker {

	static void verify(InputStream licence, KeyConfig config) {
	}
}
