/*
 * Checks the share popup on an article. The share button shows a QuickAction with three items, and
 * each tap must dismiss the popup. Facebook and Twitter start view intents with the URL-encoded
 * title and share text; SMS starts an intent that carries the text. A second test dismisses a
 * QuickAction's window directly to see its dismiss listener called once.
 */
package com.zalvibex.tips.taptapap;

import static com.zalvibex.tips.taptapap.FromTabHome.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	static PopupWindow popup() {
		// The last popup the application showed, which is the one the share tap just opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static Intent choose(Articles article, int pos, String title) {
		article.findViewById(R.id.share).performClick();
		PopupWindow popup = popup();
		assertTrue(popup.isShowing());
		// Three entries on the track, in the order Facebook, Twitter, SMS.
		assertEquals(3, ((ViewGroup) popup.getContentView()).getChildCount());
		TextView item = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(pos);
		assertEquals(title, item.getText().toString());
		item.performClick();
		assertFalse(popup.isShowing());
		return nextStarted();
	}

	@Test
	public void sharingAnArticleStartsFacebookTwitterOrSms() throws Exception {
		Articles article = ArticlesTabTest.openArticle(0);
		// URLEncoder with UTF-8 gives the encoding the expected URLs are compared in.
		String title = URLEncoder.encode(Constant.ARTICLE_TITLES[0], "UTF-8");
		String body = URLEncoder.encode(article.body_shr, "UTF-8");

		Intent facebook = choose(article, 0, "Share via Facebook");
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		// startsWith, because more parameters follow the summary.
		assertTrue(facebook.getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?s=100&p%5Btitle%5D="
				+ title + "&p%5Bsummary%5D=" + body + "&"));
		Intent twitter = choose(article, 1, "Share via Twitter");
		assertEquals("https://twitter.com/intent/tweet?url=&text=" + body, twitter.getDataString());
		Intent sms = choose(article, 2, "Share via SMS");
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(article.body_shr, sms.getStringExtra("sms_body"));
	}

	@Test
	public void aDismissalReachesTheListener() {
		Articles article = ArticlesTabTest.openArticle(1);
		// A one-element array lets the anonymous listener change the count.
		final int[] dismissed = {0};
		QuickAction quickAction = new QuickAction(article, LinearLayout.VERTICAL);
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
				dismissed[0]++;
			}
		});
		quickAction.show(article.findViewById(R.id.share));
		// Dismissing the PopupWindow itself, not through an item, must still reach the listener.
		popup().dismiss();
		assertEquals(1, dismissed[0]);
	}
}
