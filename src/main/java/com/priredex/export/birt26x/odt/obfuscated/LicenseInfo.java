package com.priredex.export.birt26x.odt.obfuscated;

import java.util.Map;

/**
 * The fields of a verified licence: GUID, ProductName, ExpirationDate, Format, SubscriptionType.
 */
final class LicenseInfo {

	/**
	 * The map is kept as given, so later changes to it show through.
	 */
	LicenseInfo(Map<String, Object> fields) { this.fields = fields; }

	/**
	 * Returns null for a field the map lacks. Callers cast the result to String, String[] or Date,
	 * depending on the field.
	 */
	Object get(String name) { return fields.get(name); }

	private final Map<String, Object> fields;
}
