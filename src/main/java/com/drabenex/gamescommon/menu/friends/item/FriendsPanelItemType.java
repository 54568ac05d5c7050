/*
 * Row kinds for the panel, each flagged as selectable or not; the adapter uses the ordinal as the
 * view type and the flag for isEnabled.
 */
package com.drabenex.gamescommon.menu.friends.item;

public enum FriendsPanelItemType {

	CHAT(true), USER(true), SECTION(false), LOADING(false), VIEW_MORE(true), MESSAGE(false), SEARCH(true);

	private boolean selectable;

	private FriendsPanelItemType(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isSelectable() {
		return this.selectable;
	}

}
