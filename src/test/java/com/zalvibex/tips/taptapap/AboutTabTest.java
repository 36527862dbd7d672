/*
 * Drives the About tab from TabHome. AboutUS must be the group's shown window and load the about
 * page. Support must send a mail chooser built from the checked subject and the body. Back on
 * Support asks whether to save, and the answer decides what the next visit loads. The helpers open
 * the tab, prove which child is on show, open Support, press send, and press back through the Save
 * Data dialog.
 */
package com.zalvibex.tips.taptapap;

import static com.zalvibex.tips.taptapap.FromTabHome.nextStarted;
import static com.zalvibex.tips.taptapap.FromTabHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTabTest {

	static AboutGroup aboutTab() {
		return (AboutGroup) FromTabHome.openTab(FromTabHome.start(), "About");
	}

	static Activity child(AboutGroup group, String id) {
		Activity screen = group.getLocalActivityManager().getActivity(id);
		// Comparing the decor view with the first child of android.R.id.content proves the child
		// is the window on show, not merely started.
		assertSame(screen.getWindow().getDecorView(), ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0));
		return screen;
	}

	static Support openSupport(AboutGroup group) {
		child(group, "AboutUS").findViewById(R.id.support).performClick();
		Support support = (Support) child(group, "Support");
		// Robolectric answers getParent() only from setParent, not from the group that started it.
		shadowOf(support).setParent(group);
		return support;
	}

	static Intent send(Support support) {
		support.send.performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send email...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real send intent in EXTRA_INTENT, so callers check that inner
		// intent.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static void back(Support support, int button, String toast) {
		assertTrue(support.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save Data", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper lets the button's handler, and the toast it posts, run before the
		// toast text is read.
		shadowMainLooper().idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutTabShowsAboutUsAndAsksBeforeOpeningALink() throws Exception {
		Activity about = child(aboutTab(), "AboutUS");
		assertEquals("About Us", text(about.getWindow().getDecorView(), R.id.title));
		WebView page = about.findViewById(R.id.webview);
		assertEquals(Constant.ABOUT, shadowOf(page).getLastLoadedUrl());
		// The about asset must exist and be non-empty.
		assertTrue(about.getAssets().open("about.txt").available() > 0);
		Intent browser = ArticlesTabTest.tapLink(page, "file:///android_asset/www.example.com", DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.example.com", browser.getDataString());
	}

	@Test
	public void supportSendsTheMailAndBackKeepsOrResetsWhatWasWritten() {
		AboutGroup group = aboutTab();
		Support support = openSupport(group);
		support.suggestion.setChecked(true);
		support.body.setText("Hello");
		Intent mail = send(support);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Constant.EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Suggestion : Ebook Template App for Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hello\n\n Sent from my Android", mail.getStringExtra(Intent.EXTRA_TEXT));

		// Saving must keep the checked box and the text for the next visit.
		back(support, DialogInterface.BUTTON_POSITIVE, "Info Saved");
		// After back, AboutUS must again be the group's content.
		child(group, "AboutUS");
		support = openSupport(group);
		assertTrue(support.suggestion.isChecked());
		assertEquals("Hello", support.body.getText().toString());

		// Discarding must reset Support to problem checked and an empty body.
		back(support, DialogInterface.BUTTON_NEGATIVE, "Info Discarded");
		child(group, "AboutUS");
		support = openSupport(group);
		assertTrue(support.problem.isChecked());
		assertEquals("", support.body.getText().toString());
	}

	@Test
	public void eachStoredChoiceIsLoadedAndNamesTheSubject() {
		// The empty choice checks no box and adds no prefix, so the subject is the bare app name;
		// Question gives "Question : " before it.
		String[] choices = {"", "Problem", "Suggestion", "Question"};
		for (String choice : choices) {
			// commit writes synchronously, so the value is stored before Support starts and reads
			// it.
			RuntimeEnvironment.getApplication().getSharedPreferences("contact", Context.MODE_PRIVATE).edit()
					.putString("subject", choice).commit();
			// A fresh TabHome and tab each round, so Support is created anew and reads the value
			// just stored.
			Support support = openSupport(aboutTab());
			assertEquals(choice.equals("Problem"), support.problem.isChecked());
			assertEquals(choice.equals("Suggestion"), support.suggestion.isChecked());
			assertEquals(choice.equals("Question"), support.question.isChecked());
			String prefix = choice.isEmpty() ? "" : choice + " : ";
			assertEquals(prefix + "Ebook Template App for Android", send(support).getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void backOnTheAboutScreenAloneFinishesTheGroup() {
		AboutGroup group = aboutTab();
		// Only AboutUS is in history, so back has nothing to return to and finishes.
		group.back();
		assertTrue(group.isFinishing());
	}
}
