/*
 * Turns a list of user sections into a flat list of panel items that an adapter shows by position.
 * In list mode, each section with users gives one header item followed by one friend row per user.
 * loadSections stores the sections and builds the items. setListMode reruns it with the stored
 * sections, so switching modes refreshes the items. The position-based methods all index into the
 * same item list.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.dialog.FriendsSectionItem;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelEmptyItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.ArrayList;
import java.util.List;

public class FriendNewGamePopulator implements IUserSectionPopulator {

    private List<UserSection> sections;
    private List<FriendsPanelItem> mItems;
    private boolean mListMode = true;
    private int mItemsPerRow = 3;
    private FriendsListItem.Callback friendsListItemCallback;
    private FriendsListFragment.Callbacks callbacks;

    public FriendNewGamePopulator(FriendsListItem.Callback friendsListItemCallback, FriendsListFragment.Callbacks callbacks) {
        this.friendsListItemCallback = friendsListItemCallback;
        this.callbacks = callbacks;
    }

    /**
     * Replaces the items with an empty list and ignores the given sections, so outside list mode
     * the adapter shows no rows.
     */
    private void resetItems(final List<UserSection> sections) {
        mItems = new ArrayList<>();
    }

    private void buildItems(final List<UserSection> sections) {
        mItems = new ArrayList<>();
        for (final UserSection nextSection : sections) {
            // Sections without users are skipped, so a header never appears alone. For example,
            // sections with 2 and 0 users give 3 items: one header and two rows.
            if (!nextSection.getUsers().isEmpty()) {
                mItems.add(new FriendsSectionItem(nextSection.getSection()));
                List<? extends UserDTO> list = nextSection.getUsers();
                for (int i = 0; i < list.size(); i++) {
                    mItems.add(new FriendsListItem(FriendsPanelSection.FRIENDS, list.get(i), false, true, callbacks, friendsListItemCallback, false));
                }
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getSize() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getTypeSection(int position) {
        // The item type's enum ordinal is returned, so headers and friend rows get distinct type
        // values.
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // Section headers cannot be selected; every other item type can.
        return mItems.get(position).getType() != FriendsPanelItemType.SECTION;
    }

    public boolean isListMode() {
        return mListMode;
    }

    @Override
    public void loadSectionEmptyItem() {
        // Appends to the current items, so this needs an earlier loadSections call to have created
        // the list.
        addEmptyItem();
    }

    @Override
    public void loadSections(List<UserSection> sections) {
        // Kept so that setListMode can rebuild the items later.
        this.sections = sections;
        if (mListMode) {
            buildItems(sections);
        } else {
            resetItems(sections);
        }
    }

    @Override
    public View populateView(Context context, View convertView, BaseAdapter adapter, int position) {
        return mItems.get(position).getView(context, convertView, adapter);
    }

    public void setItemsPerRow(final int itemsPerRow) {
        mItemsPerRow = itemsPerRow;
    }

    public void setListMode(final boolean listMode) {
        mListMode = listMode;
        // Before the first loadSections call, only the flag changes.
        if (sections != null) {
            loadSections(sections);
        }
    }

    private void addEmptyItem() {
        mItems.add(new FriendsPanelEmptyItem(FriendsPanelItemType.MESSAGE, null));
    }

}
