// Stand-in: the black list loader. It always refuses.
package com.priredex.export.birt26x.odt.obfuscated;

import java.io.InputStream;

final class BlackListLoader {

	static void load(InputStream blackList, KeyConfig config) throws BlackListException {
		throw new BlackListException("No black list is loaded.", null);
	}
}
