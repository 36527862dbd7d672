package com.qoppa.android.pdf;

/**
 * Stand-in for Qoppa's PDF error (no registry serves Qoppa's SDK): a stream that is no PDF.
 */
public class PDFException extends Exception {

	public PDFException(String message, Throwable cause) {
		super(message, cause);
	}
}
