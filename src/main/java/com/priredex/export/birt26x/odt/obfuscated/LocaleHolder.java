package com.priredex.export.birt26x.odt.obfuscated;

import java.util.Locale;

/**
 * The locale of a text style.
 */
final class LocaleHolder {
	/**
	 * Null until begin in the emitter copies the report locale here.
	 */
	Locale locale;
}
