/*
 * Runs AboutUS inside the tab through the group's LocalActivityManager, and runs Support in the
 * same window when AboutUS's support button is tapped. Each child's decor view is pushed onto
 * history and set as the group's content. back() pops the top view and shows the one below it, or
 * finishes the group once only one view remains.
 */
package com.zalvibex.tips.taptapap;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * The About tab: hosts AboutUS, and Support above it, keeping the windows it has shown so that
 * back() returns to the one before.
 */
public class AboutGroup extends ActivityGroup {
	/**
	 * Holds the last AboutGroup created; it is assigned in onCreate, so it is null until then.
	 */
	public static AboutGroup group;
	private final ArrayList<View> history = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		View about = startChild("AboutUS", AboutUS.class);
		about.findViewById(R.id.support).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CLEAR_TOP starts Support afresh, so it loads the saved data on each visit.
				startChild("Support", Support.class);
			}
		});
	}

	private View startChild(String id, Class<?> activity) {
		Intent intent = new Intent(this, activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View view = getLocalActivityManager().startActivity(id, intent).getDecorView();
		// Every call appends an entry, repeat visits to Support included, so back() removes one
		// entry for each visit.
		history.add(view);
		setContentView(view);
		return view;
	}

	/** Shows the window before the current one, or finishes the group when there is none. */
	public void back() {
		// With history [AboutUS, Support], back drops Support and shows AboutUS again; with
		// [AboutUS] alone it finishes instead.
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else {
			finish();
		}
	}
}
