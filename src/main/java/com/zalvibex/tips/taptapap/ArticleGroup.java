/*
 * Starts Titles through the group's LocalActivityManager and makes its decor view the group's
 * whole content; this group keeps no history and handles no back key.
 */
package com.zalvibex.tips.taptapap;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

/**
 * The Articles tab: hosts Titles inside the tab.
 */
public class ArticleGroup extends ActivityGroup {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLocalActivityManager()
				.startActivity("Titles", new Intent(this, Titles.class)).getDecorView());
	}
}
