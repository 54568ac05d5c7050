/*
 * Placeholder list item of type LOADING. Its getView returns a ChatListItemLoadingView and creates
 * a new one only when the adapter has no view to recycle.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class ChatListItemLoading extends FriendsPanelItem {

    public ChatListItemLoading(FriendsPanelSection section) {
        super(FriendsPanelItemType.LOADING, section);
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        if (convertView == null) {
            convertView = new ChatListItemLoadingView(context);

        } else {
            // The cast only checks the recycled view's class; the same view object is returned
            // unchanged.
            convertView = (ChatListItemLoadingView) convertView;
        }
        return convertView;
    }
}
