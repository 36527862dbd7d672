package com.qoppa.viewer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qoppa.android.pdfProcess.PDFDocument;

/**
 * Stand-in for Qoppa's PDF viewer (no registry serves Qoppa's SDK): a plain view that holds the
 * document; a page renderer is not rebuilt here.
 */
public class QPDFViewerView extends View {

	private PDFDocument document;

	public QPDFViewerView(Context context) {
		super(context);
	}

	public void setActivity(Activity activity) {
	}

	public void setDocument(PDFDocument document) {
		this.document = document;
	}

	public PDFDocument getDocument() {
		return document;
	}
}
