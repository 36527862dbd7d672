/*
 * An immutable pair of an id and a title: QuickAction shows the title and hands the id back when
 * the entry is tapped.
 */
package com.zalvibex.tips.taptapap;

/**
 * One entry of a QuickAction popup: the id handed to the click listener and the title shown.
 */
public class ActionItem {
	private final int actionId;
	private final String title;

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}
}
