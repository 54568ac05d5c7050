/*
 * Supplies the list row for a section header in the friends panel. It reuses or creates a
 * UserSectionView and fills it from the section held by the base item.
 */
package com.drabenex.gamescommon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.findfriend.UserSectionView;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class FriendsSectionItem extends FriendsPanelItem {

    public FriendsSectionItem(FriendsPanelSection section) {
        super(FriendsPanelItemType.SECTION, section);
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {

        UserSectionView view;

        if (convertView == null) {
            view = new UserSectionView(context);
        } else {
            // A recycled row is cast straight to UserSectionView, so the adapter must only pass
            // back views that this item type created. Any other view type throws
            // ClassCastException.
            view = (UserSectionView) convertView;
        }

        view.loadData(mSection);

        return view;

    }

}
