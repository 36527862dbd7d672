package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request, an ad service that is not rebuilt here.
 */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			// Always an empty request, unlike the real builder's, which carries the options set on
			// it.
			return new AdRequest();
		}
	}
}
