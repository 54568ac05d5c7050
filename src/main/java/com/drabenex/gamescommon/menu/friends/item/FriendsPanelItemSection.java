/*
 * Header row that opens a section and is not selectable. getView binds the row's own section onto
 * a new or recycled header view.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelSectionView;

public class FriendsPanelItemSection extends FriendsPanelItem {

	public FriendsPanelItemSection(FriendsPanelSection section) {
		super(FriendsPanelItemType.SECTION, section);
	}

	@Override
	public View getView(Context context, View convertView, BaseAdapter adapter) {
		FriendsPanelSectionView view;
		if (convertView == null) {
			view = new FriendsPanelSectionView(context);
		} else
			view = (FriendsPanelSectionView) convertView;
		view.loadData(getSection());
		return view;
	}

}
