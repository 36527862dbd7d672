package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's SDK, an ad service that is not rebuilt here: init only keeps the app
 * id, and no ad server is reached.
 */
public class StartAppSDK {

	/** The app id given to the last init, null before any. */
	public static String appId;

	public static void init(Context context, String appId, boolean returnAds) {
		// Only stores the id; StartApp's init starts its SDK.
		StartAppSDK.appId = appId;
	}
}
