package com.priredex.export.birt26x.odt.obfuscated;

import java.io.File;

/**
 * The folder where licence files (*.lic) are looked for: the system property license.dir, or ./licenses.
 */
final class LicenseDirectory {

	/** Returns the folder, created when missing so that an empty one is listed. */
	static String getPath() {
		// The default "licenses" is relative, so it resolves against the working directory of the
		// process.
		File folder = new File(System.getProperty("license.dir", "licenses"));
		// Created first so that the folder can be listed. A folder that already exists is left as
		// it is.
		folder.mkdirs();
		return folder.getPath();
	}
}
