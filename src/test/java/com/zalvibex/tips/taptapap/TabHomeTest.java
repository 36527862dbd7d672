/*
 * Starts TabHome once and checks its tabs. Articles and About are hosted in their groups,
 * Bookmark's intent carries CLEAR_TOP, and Articles is the current tab. StartApp must have been
 * initialised with the app's startapp_id, and exactly one StartApp ad asked for.
 */
package com.zalvibex.tips.taptapap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabHomeTest {

	@Test
	public void startShowsThreeTabsWithArticlesCurrentAndTheStartAppAd() {
		// adsShown is static and persists between tests, so it is reset before start.
		StartAppAd.adsShown = 0;
		TabHome home = FromTabHome.start();

		assertEquals(ArticleGroup.class.getName(), FromTabHome.tabIntent(home, "Articles").getComponent().getClassName());
		assertEquals(AboutGroup.class.getName(), FromTabHome.tabIntent(home, "About").getComponent().getClassName());
		Intent bookmark = FromTabHome.tabIntent(home, "Bookmark");
		assertEquals(Bookmark.class.getName(), bookmark.getComponent().getClassName());
		// Masks the flags to test the single CLEAR_TOP bit.
		assertTrue((bookmark.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("Articles", shadowOf(home.getTabHost()).getCurrentTabSpec().getTag());
		assertEquals(home.getString(R.string.startapp_id), StartAppSDK.appId);
		assertEquals(1, StartAppAd.adsShown);
	}
}
