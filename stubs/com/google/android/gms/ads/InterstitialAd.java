package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial, an ad service that is not rebuilt here. No ad
 * server answers, so an ad loads nothing and isLoaded() stays false; only a test's own call may
 * set testFill, which lets the ads loaded after it count as filled.
 */
public class InterstitialAd {

	public static boolean testFill;

	/** How many loaded ads were shown. */
	public static int shown;

	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Fills only when testFill is set; the real interstitial fetches an ad from the network.
		loaded = testFill && adUnitId != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shown++;
		}
	}
}
