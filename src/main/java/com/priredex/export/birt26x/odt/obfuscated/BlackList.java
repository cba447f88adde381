package com.priredex.export.birt26x.odt.obfuscated;

import java.util.List;

/**
 * The GUIDs of blocked licences, and the version of the list.
 */
final class BlackList {

	/**
	 * The entries list is stored as given, so later changes by the caller show here.
	 */
	BlackList(int version, List<String> entries) {
		this.version = version;
		this.entries = entries;
	}

	List<String> getEntries() { return entries; }

	final int version;
	private final List<String> entries;
}
