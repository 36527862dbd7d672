package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's ad, an ad service that is not rebuilt here: with no ad server there is
 * nothing to draw, so showAd only counts the ads asked of an initialised SDK.
 */
public class StartAppAd {

	public static int adsShown;

	/**
	 * Only counts here; StartApp's showAd displays an ad.
	 */
	public static void showAd(Context context) {
		if (StartAppSDK.appId != null) {
			adsShown++;
		}
	}
}
