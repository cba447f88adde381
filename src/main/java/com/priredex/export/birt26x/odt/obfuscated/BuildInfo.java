package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Facts of this build: the pattern of the Build-Time manifest attribute.
 */
final class BuildInfo {

	static BuildInfo current() { return CURRENT; }

	private static final BuildInfo CURRENT = new BuildInfo();

	/**
	 * Pattern with minute precision, and with no seconds or time zone.
	 */
	final String datePattern = "yyyy-MM-dd HH:mm";
}
