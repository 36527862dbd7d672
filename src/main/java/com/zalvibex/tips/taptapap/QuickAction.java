/*
 * Wraps a focusable PopupWindow around a LinearLayout track. addActionItem appends one padded,
 * black-on-white TextView for each item, and show drops the popup below an anchor. A tap calls the
 * item listener with the item's position and id and then dismisses the window. The window's own
 * dismiss callback forwards to the dismiss listener, so any dismissal reaches it, by tap or
 * otherwise. Both listeners are read at event time, so they may be set or replaced after items are
 * added.
 */
package com.zalvibex.tips.taptapap;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup at an anchor view listing its action items' titles in the order added; a tap on one is
 * reported to the click listener and dismisses the popup.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final LinearLayout track;
	private final PopupWindow window;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	/** orientation is a LinearLayout orientation, VERTICAL or HORIZONTAL. */
	public QuickAction(Context context, int orientation) {
		track = new LinearLayout(context);
		track.setOrientation(orientation);
		track.setBackgroundColor(Color.WHITE);
		window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null)
					dismissListener.onDismiss();
			}
		});
	}

	public void addActionItem(final ActionItem action) {
		// The position is the child count before adding, so items are numbered 0, 1, 2 in the
		// order added; the third item reports pos 2.
		final int pos = track.getChildCount();
		TextView item = new TextView(track.getContext());
		item.setText(action.getTitle());
		item.setTextColor(Color.BLACK);
		item.setPadding(24, 16, 24, 16);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null)
					itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				// Dismissal runs after the callback and even when no listener is set, so a tap
				// always closes the popup.
				window.dismiss();
			}
		});
		track.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
