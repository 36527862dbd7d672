/*
 * Checks bookmarking through the star on an article. A tap switches the image between fav and
 * faved and adds or removes the article in bookmark.json, a JSON object that maps url to title. A
 * malformed file must read as no bookmarks and be replaced by the next tap. The Bookmark tab must
 * list the stored articles with the same rounded rows and open the one tapped.
 */
package com.zalvibex.tips.taptapap;

import static com.zalvibex.tips.taptapap.FromTabHome.nextStarted;
import static com.zalvibex.tips.taptapap.FromTabHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	static Path file() {
		// bookmark.json in the application's files directory, where the tests expect the app to
		// keep it.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "bookmark.json").toPath();
	}

	static JSONObject stored() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(file())));
	}

	static int star(Articles article) {
		// Reads the resource id the star's current drawable was made from.
		return shadowOf(((ImageView) article.findViewById(R.id.imgbookmark)).getDrawable()).getCreatedFromResId();
	}

	static int tapStar(Articles article) {
		article.findViewById(R.id.imgbookmark).performClick();
		// Idling lets any work the tap posted finish before the star and the file are read.
		shadowMainLooper().idle();
		return star(article);
	}

	static ListView bookmarkTab(TabHome home) {
		return FromTabHome.openTab(home, "Bookmark").findViewById(R.id.mylist);
	}

	@Test
	public void theStarAddsTheArticleToBookmarkJsonAndRemovesIt() throws Exception {
		Articles article = ArticlesTabTest.openArticle(1);
		assertEquals(R.drawable.fav, star(article));
		assertEquals(R.drawable.faved, tapStar(article));
		// The stored key is the url and the value is the title.
		assertEquals(Constant.ARTICLE_TITLES[1], stored().getString(Constant.ARTICLE_URLS[1]));

		// A new Articles reads the file again, so its star must start out faved.
		Articles again = ArticlesTabTest.openArticle(1);
		assertEquals(R.drawable.faved, star(again));
		assertEquals(R.drawable.fav, tapStar(again));
		assertFalse(stored().has(Constant.ARTICLE_URLS[1]));
	}

	@Test
	public void aMalformedBookmarkFileReadsAsNoBookmarks() throws Exception {
		// Written before anything starts, so the very first read meets the bad file.
		Files.write(file(), "{not json".getBytes());
		assertEquals(0, bookmarkTab(FromTabHome.start()).getAdapter().getCount());
		Articles article = ArticlesTabTest.openArticle(0);
		assertEquals(R.drawable.fav, star(article));
		assertEquals(R.drawable.faved, tapStar(article));
		// The tap must leave a valid file holding the new bookmark.
		assertTrue(stored().has(Constant.ARTICLE_URLS[0]));
	}

	@Test
	public void theBookmarkTabListsTheBookmarksAfreshAndOpensOne() {
		TabHome home = FromTabHome.start();
		ListView list = bookmarkTab(home);
		assertEquals("Bookmark", text(list.getRootView(), R.id.title));
		assertEquals(0, list.getAdapter().getCount());

		// Bookmarks title 3 and then title 0; the list must keep that order, so row 0 shows title
		// 3 and row 1, the last row, gets the round bottom.
		for (int i : new int[] {3, 0}) {
			shadowOf(ArticlesTabTest.titles(home)).performItemClick(i);
			tapStar(FromTabHome.follow(Articles.class));
		}
		// The Bookmark tab intent carries CLEAR_TOP, so starting it again recreates the screen and
		// the list is read afresh.
		list = bookmarkTab(home);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(Constant.ARTICLE_TITLES[3], text(list.getAdapter().getView(0, null, list), R.id.name));
		assertEquals(R.drawable.ic_graphic_round_top, ArticlesTabTest.background(list, 0));
		assertEquals(R.drawable.ic_graphic_round_bottom, ArticlesTabTest.background(list, 1));

		shadowOf(list).performItemClick(1);
		Intent next = nextStarted();
		assertEquals(Articles.class.getName(), next.getComponent().getClassName());
		assertEquals(Constant.ARTICLE_TITLES[0], next.getStringExtra("title"));
		assertEquals(Constant.ARTICLE_URLS[0], next.getStringExtra("url"));
	}
}
