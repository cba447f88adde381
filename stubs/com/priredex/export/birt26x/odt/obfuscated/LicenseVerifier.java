// Stand-in: the licence reader. It always refuses.
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.InputStream;

final class LicenseVerifier {

	LicenseInfo verify(InputStream licence) throws LicenseException {
		throw new LicenseException("No licence is accepted.");
	}
}
