package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Thrown when the exporter cannot check that it is the signed build.
 */
final class LicenseInitException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so the exporter constructor can fail without declaring it.
	 */
	LicenseInitException(Exception cause) {
		super(cause);
	}
}
