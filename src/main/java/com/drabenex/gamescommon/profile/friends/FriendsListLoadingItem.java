/*
 * List row shown while friends are loading; it returns a FriendsListLoadingView that carries no
 * per-row data.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class FriendsListLoadingItem extends FriendsPanelItem {

    public FriendsListLoadingItem(FriendsPanelSection section) {
        super(FriendsPanelItemType.LOADING, section);
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        FriendsListLoadingView view;
        // A recycled convertView is cast directly, so the adapter must only hand back views this
        // item type created; any other view class throws ClassCastException.
        if (convertView == null) {
            view = FriendsListLoadingView_.build(context);
        } else {
            view = (FriendsListLoadingView) convertView;
        }

        return view;
    }

}
