/*
 * Placeholder row shown while a section loads; it is not selectable and has no data. getView
 * therefore only creates a loading view, or hands back the recycled one unchanged.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelLoadingView;

public class FriendsPanelItemLoading extends FriendsPanelItem {

	public FriendsPanelItemLoading(FriendsPanelSection section) {
		super(FriendsPanelItemType.LOADING, section);
	}

	@Override
	public View getView(Context context, View convertView, BaseAdapter adapter) {
		if (convertView == null)
			return new FriendsPanelLoadingView(context);
		return (FriendsPanelLoadingView) convertView;
	}

}
