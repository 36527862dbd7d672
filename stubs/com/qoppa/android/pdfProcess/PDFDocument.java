package com.qoppa.android.pdfProcess;

import com.qoppa.android.pdf.PDFException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Stand-in for Qoppa's PDF document (no registry serves Qoppa's SDK): Apache PDFBox parses the
 * stream.
 */
public class PDFDocument {

	private final PDDocument document;

	public PDFDocument(InputStream in, String password) throws PDFException {
		try {
			document = Loader.loadPDF(new RandomAccessReadBuffer(in), password);
		} catch (IOException e) {
			throw new PDFException("Not a readable PDF", e);
		}
	}

	public int getPageCount() {
		return document.getNumberOfPages();
	}
}
