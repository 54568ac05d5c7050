/*
 * List row telling the user that no friends matched; it carries the MESSAGE type and shows a
 * FriendsListNotFoundView.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class FriendsListNotFoundItem extends FriendsPanelItem {

    public FriendsListNotFoundItem(FriendsPanelSection section) {
        super(FriendsPanelItemType.MESSAGE, section);
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        FriendsListNotFoundView view;
        // New rows are built once and recycled ones are reused as they are, which requires
        // convertView to be a FriendsListNotFoundView or the cast throws.
        if (convertView == null) {
            view = FriendsListNotFoundView_.build(context);
        } else {
            view = (FriendsListNotFoundView) convertView;
        }

        return view;
    }
}
