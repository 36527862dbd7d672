/*
 * Runs each screen under both fill settings with a fresh TabHome. testFill is set after start, so
 * only ads loaded from then on are filled. Each round opens the screen and presses back: shown
 * must be 1 with a fill and 0 without, and the screen must be finishing either way.
 */
package com.zalvibex.tips.taptapap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back on Titles, Bookmark, About or Support leaves, first showing an interstitial that has loaded. */
@RunWith(RobolectricTestRunner.class)
public class LeavingTest {

	static Activity screen(TabHome home, String name) {
		if (name.equals("Bookmark"))
			return FromTabHome.openTab(home, "Bookmark");
		if (name.equals("Titles"))
			return ((ArticleGroup) FromTabHome.openTab(home, "Articles")).getLocalActivityManager().getActivity("Titles");
		AboutGroup about = (AboutGroup) FromTabHome.openTab(home, "About");
		// Support is reached by tapping AboutUS's support button; AboutUS is read directly from
		// the group.
		return name.equals("Support") ? AboutTabTest.openSupport(about) : AboutTabTest.child(about, name);
	}

	@Test
	public void backShowsALoadedInterstitialThenLeaves() {
		for (String name : new String[] {"Titles", "Bookmark", "AboutUS", "Support"}) {
			for (boolean fill : new boolean[] {false, true}) {
				TabHome home = FromTabHome.start();
				InterstitialAd.testFill = fill;
				// shown is static and carries over between rounds, so it is reset each time.
				InterstitialAd.shown = 0;
				Activity screen = screen(home, name);
				screen.onBackPressed();
				assertEquals(name, fill ? 1 : 0, InterstitialAd.shown);
				assertTrue(name, screen.isFinishing());
			}
		}
	}
}
