/*
 * Row shown for an empty list, with a type and section chosen by the caller.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.profile.friends.FriendsListEmptyItemView;

public class FriendsPanelEmptyItem extends FriendsPanelItem {

	protected FriendsPanelSection mSection;

	protected FriendsPanelItemType mType;

	public FriendsPanelEmptyItem(FriendsPanelItemType type, FriendsPanelSection section) {
		super(type, section);
	}

	@Override
	public View getView(Context context, View convertView, BaseAdapter adapter) {
		// A fresh view is built on every call and convertView is ignored; disabling it and
		// removing its click listener makes taps do nothing.
		LinearLayout view = new FriendsListEmptyItemView(context);
		view.setEnabled(false);
		view.setOnClickListener(null);
		return view;
	}

}
