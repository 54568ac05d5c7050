/*
 * List row offering a further search for a query; it keeps the query and writes it into its
 * FriendsListSearchMoreView each time the row is drawn.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class FriendsListSearchMoreItem extends FriendsPanelItem{

    /**
     * Set once in the constructor.
     */
    private String query;

    public FriendsListSearchMoreItem(FriendsPanelSection section, String query) {
        super(FriendsPanelItemType.SEARCH, section);
        this.query = query;
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        FriendsListSearchMoreView view;
        if (convertView == null) {
            view = FriendsListSearchMoreView_.build(context);
        } else {
            view = (FriendsListSearchMoreView) convertView;
        }

        // Runs for new and recycled views alike, so a reused view shows this row's query rather
        // than the one it last displayed.
        view.populateView(query);

        return view;
    }

}
