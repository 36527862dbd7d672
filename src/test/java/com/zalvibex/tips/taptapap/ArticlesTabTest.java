/*
 * Checks the Articles tab. Titles must list every entry of Constant.ARTICLE_TITLES, with rounded
 * backgrounds on the first and last rows, and a tap must start Articles with that title and url.
 * An HTML article shows its title, page, banner and share text, and a pdf url gives a one-page
 * QPDFViewerView. A tapped link asks first before starting a browser. The helpers reach the Titles
 * list, open an article as a user would, read a row's background resource, and tap a link through
 * the Open Link dialog.
 */
package com.zalvibex.tips.taptapap;

import static com.zalvibex.tips.taptapap.FromTabHome.nextStarted;
import static com.zalvibex.tips.taptapap.FromTabHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.qoppa.viewer.QPDFViewerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTabTest {

	static ListView titles(TabHome home) {
		ArticleGroup group = (ArticleGroup) FromTabHome.openTab(home, "Articles");
		// Titles is the group's child started under the id "Titles".
		return group.getLocalActivityManager().getActivity("Titles").findViewById(R.id.mylist);
	}

	static Articles openArticle(int position) {
		shadowOf(titles(FromTabHome.start())).performItemClick(position);
		// follow builds the activity from the intent the list tap started, as Android would.
		return FromTabHome.follow(Articles.class);
	}

	static int background(ListView list, int position) {
		View ll = list.getAdapter().getView(position, null, list).findViewById(R.id.ll);
		// A row with no background gives 0, so a middle row compares to 0; otherwise this is the
		// drawable resource it was made from.
		return ll.getBackground() == null ? 0 : shadowOf(ll.getBackground()).getCreatedFromResId();
	}

	@Test
	public void articlesTabListsTheTitlesAndOpensTheTappedOne() {
		ListView list = titles(FromTabHome.start());
		int last = Constant.ARTICLE_TITLES.length - 1;
		assertEquals(last + 1, list.getAdapter().getCount());
		for (int i = 0; i <= last; i++)
			assertEquals(Constant.ARTICLE_TITLES[i], text(list.getAdapter().getView(i, null, list), R.id.name));
		// First row round top, middle rows none, last row round bottom; row 1 is a middle row as
		// long as there are at least three titles.
		assertEquals(R.drawable.ic_graphic_round_top, background(list, 0));
		assertEquals(0, background(list, 1));
		assertEquals(R.drawable.ic_graphic_round_bottom, background(list, last));

		shadowOf(list).performItemClick(2);
		Intent next = nextStarted();
		assertEquals(Articles.class.getName(), next.getComponent().getClassName());
		assertEquals(Constant.ARTICLE_TITLES[2], next.getStringExtra("title"));
		assertEquals(Constant.ARTICLE_URLS[2], next.getStringExtra("url"));
	}

	@Test
	public void anHtmlArticleShowsItsTitlePageAndBanner() {
		Articles article = openArticle(0);
		assertEquals(Constant.ARTICLE_TITLES[0], text(article.getWindow().getDecorView(), R.id.title));
		assertEquals(Constant.ARTICLE_URLS[0], shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(((AdView) article.findViewById(R.id.adView)).isLoading());
		// The share text must hold the article's words without its HTML tags.
		assertTrue(article.body_shr.contains("Open a title from the Articles tab"));
		assertFalse(article.body_shr.contains("<p>"));
	}

	@Test
	public void aPdfArticleShowsThePdfItsUrlNames() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Articles.class)
				.putExtra("title", "Guide").putExtra("url", "file:///android_asset/guide.pdf");
		// Built directly, because no listed title names a pdf; the guide.pdf asset must parse to
		// exactly one page.
		Articles article = Robolectric.buildActivity(Articles.class, intent).setup().get();
		View content = ((ViewGroup) article.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, ((QPDFViewerView) content).getDocument().getPageCount());
	}

	static Intent tapLink(WebView page, String url, int button) {
		// Calling the page's WebViewClient directly stands for the user tapping that link.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Open Link", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		shadowMainLooper().idle();
		// Either button must close the dialog.
		assertFalse(dialog.isShowing());
		// Null when the answer started nothing, as with the negative button.
		return nextStarted();
	}

	@Test
	public void aLinkInAnArticleOpensInTheBrowserOnlyWhenAllowed() {
		WebView page = openArticle(0).findViewById(R.id.webview);
		String link = "file:///android_asset/www.example.com";
		// The negative button must start no activity.
		assertNull(tapLink(page, link, DialogInterface.BUTTON_NEGATIVE));
		Intent browser = tapLink(page, link, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com", browser.getDataString());
		// A link that already names its scheme keeps it.
		browser = tapLink(page, "file:///android_asset/https://example.org", DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://example.org", browser.getDataString());
	}
}
