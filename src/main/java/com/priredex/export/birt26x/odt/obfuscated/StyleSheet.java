package com.priredex.export.birt26x.odt.obfuscated;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The automatic styles of a document: one name for each distinct list of properties.
 */
final class StyleSheet {

	/** Returns the name of the style with these properties, naming a new one by the prefix and a number. */
	String name(String prefix, List<String> properties) {
		// Equal lists share one name; new names count from map size, such as P1 then P2.
		return styles.computeIfAbsent(properties, p -> prefix + (styles.size() + 1));
	}

	final Map<List<String>, String> styles = new LinkedHashMap<List<String>, String>();
}
