/*
 * Renders one user row: avatar, name, an optional secondary username, a chat icon and a two-state
 * action switcher. Taps are turned into calls on two listeners that are set after construction.
 * initViews runs in the constructor, so populateView can be called right away, but each click
 * handler needs setListener or setFriendListener and an earlier populateView to have supplied the
 * user. Each tap first records the current user with RecentlySearchedManager and then calls a
 * listener.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.utils.Utils;

import java.util.Locale;

public class FriendsListView extends LinearLayout {

    private FriendsListItem.Callback friendListener;
    protected ImageView mPlayImage;
    protected ImageView mChatImage;
    protected AvatarView avatar;
    protected TextView name;
    protected TextView username;
    protected ViewSwitcher actions;
    protected TextView followText;
    private FriendsListFragment.Callbacks mCallbacks;
	private UserDTO friend;
	private RecentlySearchedManager mRecentlyManager;
    
	public FriendsListView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Short form: invite is off, and the chat icon is shown exactly when actions are.
	 */
	public void populateView(UserDTO frnd, boolean showActions){
        populateView(frnd, showActions, false, showActions);
	}

    public void populateView(UserDTO frnd, boolean showActions, boolean showInvite, boolean showChat) {
        // Kept for the click handlers, which act on the user most recently populated.
        friend = frnd;
        avatar.displayIconImage(friend);
        name.setText(friend.getName());
        mChatImage.setVisibility(showChat ? VISIBLE : GONE);
        // The username line shows only when getFacebook_name and getFacebook_id are non-empty,
        // getFb_show_name is true and getVisibleUsername is non-empty; if any of these fails, the
        // line is hidden.
        if (!TextUtils.isEmpty(friend.getFacebook_name()) && friend.getFb_show_name() && !TextUtils.isEmpty(friend.getFacebook_id())) {
            username.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(friend.getVisibleUsername())) {
                username.setText(friend.getVisibleUsername());
                username.setVisibility(View.VISIBLE);
            } else {
                username.setVisibility(View.GONE);
            }
        } else {
            username.setVisibility(View.GONE);
        }
        // The switcher is hidden first so a recycled row never keeps the previous user's button.
        // At most one of the two blocks below runs, because they require opposite values of
        // getIs_app_user.
        actions.setVisibility(GONE);

        // For users outside the app, child 0 holds the invite label: INVITED shows a disabled
        // label, while INVITING and NOT_INVITED show an enabled invite label.
        if (showInvite && !friend.getIs_app_user()) {
            actions.setVisibility(VISIBLE);
            actions.setDisplayedChild(0);
            switch (friend.getInvitationStatus()) {
                case INVITED:
                    followText.setText(getContext().getString(R.string.invited).toUpperCase(Locale.getDefault()));
                    followText.setEnabled(false);
                    break;
                case INVITING:
                case NOT_INVITED:
                    followText.setEnabled(true);
                    followText.setText(getContext().getString(R.string.invite).toUpperCase(Locale.getDefault()));
                    break;
            }
        }

        // For an app user marked favourite with showActions true, child 1 is shown and followText
        // is left untouched; a user who is not a favourite gets child 0 as an enabled follow
        // label.
        if (showActions && friend.getIs_app_user()) {
            actions.setVisibility(View.VISIBLE);
            if (friend.isFavorite()) {
                actions.setDisplayedChild(1);
            } else {
                actions.setDisplayedChild(0); // FollowButton visible
                followText.setEnabled(true);
                followText.setText(getContext().getString(R.string.follow).toUpperCase(Locale.getDefault()));
            }
        }
    }

    /**
     * Called from avatar taps: the user is recorded as a recent search before onFriendSelected is
     * called.
     */
    public void notifyFriendSelected(){
		mRecentlyManager.addNewSearch(friend);
		this.mCallbacks.onFriendSelected(friend);
	}
    
    public void onChatClicked(View view) {
        mRecentlyManager.addNewSearch(friend);
        this.mCallbacks.onChat(friend);
    }

    /**
     * The follow text means follow for app users and invite for everyone else; an INVITED user
     * triggers no listener call, matching the disabled label.
     */
    public void onFollowClicked(View view) {
        mRecentlyManager.addNewSearch(friend);
        if (friend.getIs_app_user()) {
            this.friendListener.onAddNewFriend(friend);
        } else if (friend.getInvitationStatus() != UserDTO.InvitationStatus.INVITED) {
            this.friendListener.onInvite(friend);
        }
    }

	public final void initViews(){
		inflate(getContext(), R.layout.friends_list_item_layout, this);
		
		// Fetched once for each view from getInstance and used by every click handler.
		mRecentlyManager = RecentlySearchedManager.getInstance();
		
		avatar = (AvatarView) findViewById(R.id.friends_list_item_avatar);
		name = (TextView) findViewById(R.id.friends_list_item_tittle);
		username = (TextView) findViewById(R.id.friends_list_item_subtittle);
		actions = (ViewSwitcher) findViewById(R.id.friends_list_item_actions_switcher);
		followText = (TextView) findViewById(R.id.friends_list_item_follow);
        mChatImage = (ImageView) findViewById(R.id.friends_list_item_chat_image);
        mPlayImage = (ImageView) findViewById(R.id.friends_list_item_play_image);
		
		// Each listener routes the tap to this view's handler, which reads the listener fields at
		// click time, so the setters may run after this.
		avatar.setOnClickListener(FriendsListView.this::onAvatarClicked);
		followText.setOnClickListener(view -> FriendsListView.this.onFollowClicked(view));
        mChatImage.setOnClickListener(view -> FriendsListView.this.onChatClicked(view));
        mPlayImage.setOnClickListener(view -> FriendsListView.this.onPlayClicked(view));

	}

	public final void onAvatarClicked(View v) {
		notifyFriendSelected();
	}

    public void onPlayClicked(View view) {
        mRecentlyManager.addNewSearch(friend);
        // The keyboard is hidden using this view's window token before onPlay is called.
        Utils.hideKeyboardFromWindow(getContext(), getApplicationWindowToken());
        this.mCallbacks.onPlay(friend);
    }
	
	/**
	 * Needed before any follow tap, which calls this listener without a null check.
	 */
	public void setFriendListener(FriendsListItem.Callback friendListener) {
	    this.friendListener = friendListener;
	}
	
	/**
	 * Needed before any avatar, chat or play tap, which call these callbacks without a null check.
	 */
	public void setListener(FriendsListFragment.Callbacks callbacks) {
	    this.mCallbacks = callbacks;
	}
}
