/*
 * Lists the panel sections, each with a string resource for its title and a color resource.
 * Declaration order sets the order in which sections appear in the flattened item list, so
 * reordering the constants reorders the panel.
 */
package com.drabenex.gamescommon.menu.friends;

import com.drabenex.gamescommon.R;

public enum FriendsPanelSection {

	CHATS(R.string.chat_plural, R.color.blue_fb), FRIENDS(R.string.friend_plural, R.color.graySection), SUGGESTED(
			R.string.suggested, R.color.blue_fb), SEARCH_FRIENDS(R.string.other_plural, R.color.graySection), RECENT_FRIENDS(
			R.string.recent_searches, R.color.graySection);

	private final int color;

	private final int title;

	private FriendsPanelSection(int title, int color) {
		this.title = title;
		this.color = color;
	}

	public int getColorRes() {
		return this.color;
	}

	public int getTitleRes() {
		return this.title;
	}

}
