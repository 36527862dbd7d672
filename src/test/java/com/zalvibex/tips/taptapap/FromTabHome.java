/*
 * Shared helpers for the Robolectric tests. start prepares static state and builds a resumed
 * TabHome, and openTab starts a tab's recorded intent in TabHome's LocalActivityManager.
 * nextStarted and follow pick up the activity the app asked for last. start must run first in each
 * test, since it resets the interstitial fill and swaps in the feature flags and the AsyncTask
 * executor that the other helpers rely on.
 */
package com.zalvibex.tips.taptapap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as its user does, from TabHome, and opens a tab the way TabHost does: Robolectric's
 * TabHost only records the tab specs, so the tab's intent is started in TabHome's
 * LocalActivityManager here.
 */
final class FromTabHome {
	private FromTabHome() {
	}

	static TabHome start() {
		// No interstitial loads unless a test sets testFill after start.
		InterstitialAd.testFill = false;
		// SDK 35 under Robolectric: LocalActivityManager fails in the SDK sandbox's activity
		// context unless this flag is off; a limit of the host, not of the app.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// AsyncTasks run at once; their results arrive when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable task) {
				task.run();
			}
		});
		return Robolectric.buildActivity(TabHome.class).setup().get();
	}

	static Intent tabIntent(TabHome home, String tag) {
		// The tab spec keeps the intent handed to TabHost, and the shadow returns it.
		return shadowOf(shadowOf(home.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	static Activity openTab(TabHome home, String tag) {
		home.getLocalActivityManager().startActivity(tag, tabIntent(home, tag));
		// Reads back the activity now registered under that tag.
		return home.getLocalActivityManager().getActivity(tag);
	}

	static Intent nextStarted() {
		// getNextStartedActivity removes the intent it returns, so each call sees only activities
		// started since the previous call, and null when there are none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The activity that the app asked for last, built and resumed as Android would. */
	static <T extends Activity> T follow(Class<T> type) {
		// setup runs create, start and resume and makes the activity visible.
		return Robolectric.buildActivity(type, nextStarted()).setup().get();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
