/*
 * Row view for one user, with an avatar, a name, an optional username and a switcher of actions
 * for following, inviting, chatting and playing. populateView stores the user and binds every
 * part, resetting the actions first so a reused row shows only what applies to the new user. Taps
 * on the avatar, follow text, chat and play icons and on the row itself go to the Callback with
 * the stored user. With no callback set, they are dropped.
 */
package com.drabenex.gamescommon.user.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.utils.Utils;

import java.util.Locale;

public class UsersListItemView extends LinearLayout {

    protected ViewSwitcher actions;
    protected TextView followText;
    protected TextView name;
    protected ImageView mChatImage;
    protected ImageView mPlayImage;
    protected TextView username;
    protected AvatarView avatar;

    /**
     * Read when each event fires rather than captured, so a later setCallback takes effect for
     * listeners already set.
     */
    private Callback mCallback;
    /**
     * Set by populateView and passed to every callback.
     */
    private UserDTO mUser;

    public UsersListItemView(Context context) {
        super(context);
        initViews();
    }

    public UsersListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UsersListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(21)
    public UsersListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void setAvatarImage(UserDTO user) {
        avatar.displayIconImage(user);
    }

    private void setUsername(UserDTO user) {
        // The username line shows only when the user has a Facebook name and id, has fb_show_name
        // set and has a non-empty visible username. For example, a user with fb_show_name false
        // keeps it hidden whatever the other fields hold.
        if (!TextUtils.isEmpty(user.getFacebook_name()) && user.getFb_show_name() && !TextUtils.isEmpty(user.getFacebook_id())) {
            username.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(user.getVisibleUsername())) {
                username.setText(user.getVisibleUsername());
                username.setVisibility(VISIBLE);
            } else
                username.setVisibility(GONE);
        } else {
            username.setVisibility(GONE);
        }
    }

    public void notifyAvatarClicked() {
        if (mCallback != null) {
            mCallback.onAvatarClicked(mUser);
        }
    }

    /**
     * Notifica al callback que se quiere chatear con el usuario.
     */
    public void onChatClicked(View v) {
        if (mCallback != null) {
            mCallback.onChat(mUser);
        }
    }

    /**
     * Notifica al callback el Follow/Invite del usuario, mediante onAddNewFriend u onInvite.
     */
    public void onFollowClicked(View v) {
        // App users are followed through onAddNewFriend. Other users are invited through onInvite
        // unless already INVITED, in which case the tap does nothing.
        if (isAppUser(mUser)) {
            if (mCallback != null) {
                mCallback.onAddNewFriend(mUser);
            }
        } else if (mUser.getInvitationStatus() != UserDTO.InvitationStatus.INVITED && mCallback != null) {
            mCallback.onInvite(mUser);
        }
    }

    /**
     * Static accessors that the listeners in setCallback use to read the current user and
     * callback.
     */
    public static UserDTO getUser(UsersListItemView view) {
        return view.mUser;
    }

    public static Callback getCallback(UsersListItemView view) {
        return view.mCallback;
    }

    /**
     * SRC_ATOP paints the primary color over the drawable's visible pixels and keeps its alpha, so
     * the icon shape stays and only its color changes.
     */
    private void setIconPrimaryColorFilterAtop(ImageView imageView) {
        imageView.getDrawable()
                .setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
    }

    private void setNameText(UserDTO user) {
        name.setText(user.getName());
    }

    public final void hideActions() {
        actions.setVisibility(GONE);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.friends_list_item_layout, this);
        avatar = (AvatarView) findViewById(R.id.friends_list_item_avatar);
        name = (TextView) findViewById(R.id.friends_list_item_tittle);
        username = (TextView) findViewById(R.id.friends_list_item_subtittle);
        actions = (ViewSwitcher) findViewById(R.id.friends_list_item_actions_switcher);
        followText = (TextView) findViewById(R.id.friends_list_item_follow);
        mChatImage = (ImageView) findViewById(R.id.friends_list_item_chat_image);
        mPlayImage = (ImageView) findViewById(R.id.friends_list_item_play_image);

        // Method references wire the avatar, follow text, chat and play icons once. What they do
        // still depends on the callback and user at tap time.
        avatar.setOnClickListener(this::onAvatarClick);
        followText.setOnClickListener(this::onFollowClicked);
        mChatImage.setOnClickListener(this::onChatClicked);
        mPlayImage.setOnClickListener(this::onPlayClicked);
    }

    public final boolean isAppUser(UserDTO userDTO) {
        return userDTO.getIs_app_user();
    }

    public final void onAvatarClick(View view) {
        notifyAvatarClicked();
    }

    /**
     * A long press on the chat or play icon goes to the callback's onLongClick with the pressed icon.
     */
    public void onChatLongClick(View v) {
        if (mCallback != null) {
            mCallback.onLongClick(mUser, v);
        }
    }

    public void onPlayLongClick(View v) {
        if (mCallback != null) {
            mCallback.onLongClick(mUser, v);
        }
    }

    public void onPlayClicked(View v) {
        // The keyboard is hidden before notifying, even when no callback is set.
        Utils.hideKeyboardFromWindow(getContext(), getApplicationWindowToken());
        if (mCallback != null) {
            mCallback.onPlay(mUser);
        }
    }

    /**
     * Applies only to app users in follow mode. Other users keep the actions that configureInvite
     * left.
     */
    public final void configureChat(final UserDTO user, final boolean useFollowMode, boolean mustDisplayChatIcon) {
        if (useFollowMode && isAppUser(user)) {
            configureFollow(user);
            mChatImage.setVisibility(mustDisplayChatIcon ? VISIBLE : GONE);
        }
    }

    /**
     * Applies only to non-app users in invite mode, so with both modes on exactly one of this and
     * configureChat sets up the actions.
     */
    public final void configureInvite(final UserDTO user, final boolean useInviteMode) {
        if (useInviteMode && !isAppUser(user)) {
            configureInviteStatus(user.getInvitationStatus());
        }
    }

    public final void configureFollow(UserDTO user) {
        actions.setVisibility(VISIBLE);
        // A favorite user gets the switcher's second child. Others get the first, with the follow
        // text enabled and upper-cased in the device locale.
        if (user.isFavorite()) {
            actions.setDisplayedChild(1);
        } else {
            actions.setDisplayedChild(0);
            followText.setEnabled(true);
            followText.setText(getContext().getString(R.string.follow).toUpperCase(
                    Locale.getDefault()));
        }
    }

    public final void configureInviteStatus(UserDTO.InvitationStatus invitationStatus) {
        actions.setVisibility(VISIBLE);
        actions.setDisplayedChild(0);
        // INVITED shows a disabled invited label, so the tap cannot invite again. INVITING and
        // NOT_INVITED show an enabled invite label. A null status throws NullPointerException.
        switch (invitationStatus) {
            case INVITED:
                followText.setText(getContext().getString(R.string.invited)
                        .toUpperCase(Locale.getDefault()));
                followText.setEnabled(false);
                break;
            case INVITING:
            case NOT_INVITED:
                followText.setEnabled(true);
                followText.setText(getContext().getString(R.string.invite)
                        .toUpperCase(Locale.getDefault()));
                break;
        }
    }

    public void populateView(UserDTO user, final boolean useFollowMode, boolean useInviteMode,
                             boolean mustDisplayChatIcon) {

        // The user is stored first, so any event after this call reports it.
        mUser = user;
        setAvatarImage(user);
        setNameText(user);
        setUsername(user);
        // Hiding the actions first means a reused row keeps no switcher from its previous user
        // when neither invite nor follow mode applies.
        hideActions();
        configureInvite(user, useInviteMode);
        configureChat(user, useFollowMode, mustDisplayChatIcon);

        // The tint is applied again on every bind, whichever actions are showing.
        setIconPrimaryColorFilterAtop(mChatImage);
        setIconPrimaryColorFilterAtop(mPlayImage);
    }

    /**
     * A non-null callback makes a tap call onFriendSelected and a long press call onLongClick,
     * which consumes the event. The listeners read the callback when the event happens. A null
     * callback removes the tap and long press listeners.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
        if (callback != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCallback(UsersListItemView.this).onFriendSelected(
                            getUser(UsersListItemView.this));
                }
            });

            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getCallback(UsersListItemView.this).onLongClick(getUser(UsersListItemView.this),
                            UsersListItemView.this);
                    return true;
                }
            });
        } else {
            setOnClickListener(null);
            setOnLongClickListener(null);
        }
    }

    /**
     * Receives the row's events with the user bound by populateView: follow, avatar, chat, row
     * tap, invite, long press and play.
     */
    public interface Callback {

        void onAddNewFriend(final UserDTO user);

        void onAvatarClicked(UserDTO user);

        void onChat(final UserDTO user);

        void onFriendSelected(final UserDTO user);

        void onInvite(final UserDTO user);

        /**
         * Gets the long-pressed view, which is the whole row from setCallback or the chat or play
         * icon.
         */
        void onLongClick(UserDTO user, View view);

        void onPlay(final UserDTO user);
    }
}
