package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner, an ad service that is not rebuilt here: a plain view
 * that keeps the request it was given; no ad server answers it, so it stays loading until
 * destroyed.
 */
public class AdView extends View {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public boolean isLoading() {
		// Stays true from loadAd until destroy; the real banner stops loading once an ad arrives
		// or fails.
		return request != null;
	}

	public void destroy() {
		request = null;
	}
}
