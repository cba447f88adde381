/*
 * Checked exception for export failures, carrying either a message or another exception as its
 * cause.
 */
package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Represents exporting error.
 * 
 */
final class ExportException extends Exception {

	private static final long serialVersionUID = 201003021002L;

	ExportException(Exception e) {
		super(e);
	}
	
	ExportException(String message) {
		super(message);
	}
	
	private ExportException(Error err) {
		super(err.getCause());
	}

}
