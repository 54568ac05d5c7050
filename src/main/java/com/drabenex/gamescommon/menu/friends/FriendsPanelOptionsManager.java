/*
 * Process-wide singleton that remembers which item and view currently have their options open.
 * registerItem closes the previously shown options before recording the new pair, while clear,
 * setItem and setView only change the stored references.
 */
package com.drabenex.gamescommon.menu.friends;

import android.view.View;

import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelOptionsView;

public class FriendsPanelOptionsManager {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance.
	 */
	private static volatile FriendsPanelOptionsManager instance;

	FriendsPanelItem item;

	View view;

	public static FriendsPanelOptionsManager getInstance() {
		if (instance == null)
			synchronized (FriendsPanelOptionsManager.class) {
				if (instance == null)
					instance = new FriendsPanelOptionsManager();
			}
		return instance;
	}

	public void clear() {
		this.view = null;
		this.item = null;
	}

	public FriendsPanelItem getItem() {
		return this.item;
	}

	public View getView() {
		return this.view;
	}

	public void registerItem(FriendsPanelItem item, View optionsView) {
		// Only a FriendsPanelOptionsView with visible options is hidden; any other stored view is
		// simply replaced.
		if (this.view != null && this.view instanceof FriendsPanelOptionsView)
			if (((FriendsPanelOptionsView) this.view).areOptionsVisible())
				((FriendsPanelOptionsView) this.view).hideOptions();
		this.item = item;
		this.view = optionsView;
	}

	public void setItem(FriendsPanelItem item) {
		this.item = item;
	}

	public void setView(View view) {
		this.view = view;
	}

}
