package com.priredex.export.birt26x.odt.obfuscated;

/**
 * A licence that is not valid.
 */
final class LicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Used for a check that fails with its own message.
	 */
	LicenseException(String message) {
		super(message);
	}

	/**
	 * Wraps the failure of any step of a licence check.
	 */
	LicenseException(Exception cause) {
		super(cause);
	}
}
