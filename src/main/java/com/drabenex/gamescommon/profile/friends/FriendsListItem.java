/*
 * Represents one user row in a friends panel list. It holds the user and its display flags, and
 * when the adapter asks for a view it either builds a new FriendsListView or reuses the one passed
 * in, then fills it from this state. Listeners are attached only when a new view is built, so a
 * recycled view keeps the listeners it was given when it was created.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class FriendsListItem extends FriendsPanelItem {

	/**
	 * Receives taps on the row's follow text: onAddNewFriend for app users, and onInvite for other
	 * users who are not yet INVITED.
	 */
	public interface Callback {
		void onAddNewFriend(UserDTO friend);
		void onInvite(UserDTO friend);
	}

	private UserDTO friend;
	private boolean  showActions;
	private FriendsListFragment.Callbacks mCallbacks;
    private Callback friendListener;
    private boolean showInvite;
    private boolean showChat;

	/**
	 * Short form: invite is off, and the chat icon is shown exactly when actions are.
	 */
	public FriendsListItem(FriendsPanelSection section, UserDTO friend, boolean showActions, FriendsListFragment.Callbacks callbacks, Callback friendListener) {
        this(section, friend, showActions, false, callbacks, friendListener, showActions);
	}

    public FriendsListItem(FriendsPanelSection section, UserDTO friend, boolean showActions, boolean showInvite, FriendsListFragment.Callbacks callbacks, Callback friendListener, boolean showChat) {
        super(FriendsPanelItemType.USER, section);
        this.friend = friend;
        this.showActions = showActions;
        mCallbacks = callbacks;
        this.friendListener = friendListener;
        this.showInvite = showInvite;
        this.showChat = showChat;
    }

	public UserDTO getFriend() {
		return friend;
	}
	
	@Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
	    
	    FriendsListView friendsListView = null;
	    
	    if (convertView == null) {
	        friendsListView = new FriendsListView(context);
	        friendsListView.setListener(mCallbacks);
	        friendsListView.setFriendListener(friendListener);
	    } else {
	        // The cast has no check, so the adapter must recycle only views that this method
	        // returned.
	        friendsListView = (FriendsListView)convertView;
	    }
	    // Runs on both paths so that a recycled view shows this item's user and flags instead of
	    // the previous item's.
	    friendsListView.populateView(friend, showActions, showInvite, showChat);
	    
	    return friendsListView;
	}
}
