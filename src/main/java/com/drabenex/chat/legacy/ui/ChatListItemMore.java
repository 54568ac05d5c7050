/*
 * VIEW_MORE list item that shows either a see-more button or a progress spinner, depending on its
 * isLoading flag. Callers change the flag through setLoading, and the next getView renders the
 * matching state. equals and hashCode both include the flag, so two items that differ only in
 * loading state are unequal.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class ChatListItemMore extends FriendsPanelItem {

    private boolean isLoading;

    public ChatListItemMore(FriendsPanelSection section) {
        super(FriendsPanelItemType.VIEW_MORE, section);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!super.equals(other)) return false;
        if (ChatListItemMore.class != other.getClass()) return false;
        ChatListItemMore otherItem = (ChatListItemMore) other;
        return isLoading == otherItem.isLoading;
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        ChatListItemMoreView view;
        if (convertView == null) {
            view = new ChatListItemMoreView(context);
        } else {
            view = (ChatListItemMoreView) convertView;
        }
        if (isLoading) {
            view.enableLoading();
        } else {
            view.enableButton();
        }
        return view;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example, a
        // parent hash of 10 gives 310 + 1231 = 1541 while loading and 1547 otherwise.
        return super.hashCode() * 31 + (isLoading ? 1231 : 1237);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
