/*
 * Turns UserSections into the flat row list of a sectioned adapter: for each non-empty section, an
 * optional header row followed by one FriendsListItem per user, built with the show-action, invite
 * and chat flags and both callbacks. The adapter reads rows by position through getItem, getSize,
 * getTypeSection, isEnabled and populateView. mItems is null until loadSections runs, so these
 * methods and addEmptyItem need it to have run first.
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

public class FriendListPopulator implements IUserSectionPopulator {
    private FriendsListFragment.Callbacks mCallbacksFragment;
    private FriendsListItem.Callback mCallbacksItem;
    private List<FriendsPanelItem> mItems;
    private List<UserSection> sections;
    private boolean showAction;
    private boolean showInvite;
    private boolean showChat;
    private boolean showHeader = true;

    public FriendListPopulator(FriendsListFragment.Callbacks mCallbacksFragment, FriendsListItem.Callback mCallbacksItem, boolean showAction, boolean showInvite, boolean showChat) {
        this.mCallbacksFragment = mCallbacksFragment;
        this.mCallbacksItem = mCallbacksItem;
        this.showAction = showAction;
        this.showInvite = showInvite;
        this.showChat = showChat;
    }

    /**
     * This constructor leaves showChat set to true.
     */
    public FriendListPopulator(FriendsListFragment.Callbacks mCallbacksFragment, FriendsListItem.Callback mCallbacksItem, boolean showAction, boolean showInvite) {
        this.showChat = true;

        this.mCallbacksFragment = mCallbacksFragment;
        this.mCallbacksItem = mCallbacksItem;
        this.showAction = showAction;
        this.showInvite = showInvite;
    }

    /**
     * Appends to the current rows; a later buildItems, including one from showHeaders, starts a
     * new list without it.
     */
    public final void addEmptyItem() {
        mItems.add(new FriendsPanelEmptyItem(FriendsPanelItemType.MESSAGE, null));
    }

    /**
     * Rebuilds from scratch; empty sections add no rows, not even a header. Example: sections A (2
     * users), B (0), C (1) give five rows with headers (A, user, user, C, user) and three without.
     */
    public final void buildItems(List<UserSection> sections) {

        this.mItems = new ArrayList<>();

        for (UserSection section : sections) {
            if (!section.getUsers().isEmpty()) {
                if (showHeader) {
                    this.mItems.add(new FriendsSectionItem(section.getSection()));
                }
                for (UserDTO user : section.getUsers()) {
                    this.mItems.add(new FriendsListItem(FriendsPanelSection.FRIENDS, user, this.showAction, this.showInvite, this.mCallbacksFragment, this.mCallbacksItem, this.showChat));
                }

            }
        }
    }

    @Override
    public Object getItem(int i) {
        return this.mItems.get(i);
    }

    @Override
    public int getSize() {
        return this.mItems.size();
    }

    @Override
    public int getTypeSection(int i) {
        // The view type is the ordinal of the row's item type.
        return this.mItems.get(i).getType().ordinal();
    }

    @Override
    public boolean isEnabled(int i) {
        // Section header rows are not selectable; all other rows are.
        return this.mItems.get(i).getType() != FriendsPanelItemType.SECTION;
    }

    @Override
    public void loadSectionEmptyItem() {
        this.addEmptyItem();
    }

    @Override
    public void loadSections(List<UserSection> sections) {
        // Sections are kept so showHeaders can rebuild the rows later.
        this.sections = sections;
        this.buildItems(sections);
    }

    @Override
    public View populateView(Context context, View view, BaseAdapter baseAdapter, int i) {
        return mItems.get(i).getView(context, view, baseAdapter);
    }

    /**
     * Rebuilds at once if sections are loaded; otherwise the setting applies at the next
     * loadSections. The adapter is not notified here.
     */
    public void showHeaders(boolean show) {
        this.showHeader = show;

        if (sections != null) {
            buildItems(sections);
        }

    }
}
