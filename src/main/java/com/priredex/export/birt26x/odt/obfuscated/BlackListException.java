package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Carries the loaded black list, or tells why it was not loaded.
 */
final class BlackListException extends Exception {

	private static final long serialVersionUID = 1L;

	BlackListException(String message, BlackList blackList) {
		super(message);
		this.blackList = blackList;
	}

	/**
	 * Typed as Object and transient, so it is lost when the exception is serialized.
	 */
	final transient Object blackList;
}
