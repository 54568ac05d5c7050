/*
 * Profile header view that shows a user's avatar, level and username, a friends-count or last-move
 * line, and either an edit or a follow button. Both constructors inflate the layout into this view
 * and look up its children, so every setter can assume those views exist. loadUserData stores the
 * user that displayMyInfo and displayUserInfo later read for the username, so it must be called
 * first. The edit and follow actions are passed to the pager listener and are dropped when no
 * listener has been set.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.widget.UsernameCustomFontTextView;

public class UserAvatarPageProfile extends RelativeLayout {

    protected AvatarView avatarView;
    protected TextView levelView;
    protected Button followButton;
    protected Button editButton;
    protected TextView descriptionView;
    protected UsernameCustomFontTextView usernameView;
    protected ImageView blockIcon;
    /**
     * Set by loadUserData and read by updateUsername, so it stays null until that call.
     */
    protected IUserPopulable user;
    protected Context context;
    /**
     * Optional: goToSettings and followUser do nothing while it is null.
     */
    protected ProfileUserPagerHeader$ProfileUserPagerListener pagerListener;

    public UserAvatarPageProfile(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public UserAvatarPageProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Attaches the layout's children to this view. The findViewById lookups below only work
        // after this has run.
        inflate(getContext(), R.layout.user_avatar_page_profile, this);
        avatarView = (AvatarView) findViewById(R.id.user_avatar);
        levelView = (TextView) findViewById(R.id.level);
        followButton = (Button) findViewById(R.id.follow_btn);
        editButton = (Button) findViewById(R.id.edit_btn);
        descriptionView = (TextView) findViewById(R.id.description);
        usernameView = (UsernameCustomFontTextView) findViewById(R.id.username);
        blockIcon = (ImageView) findViewById(R.id.blockIcon);
    }

    /**
     * UserAvatarPageProfile_ binds this to the edit button's click.
     */
    protected void goToSettings() {
        if (pagerListener != null) {
            pagerListener.goSettings();
        }
    }

    /**
     * UserAvatarPageProfile_ binds this to the follow button's click.
     */
    protected void followUser() {
        if (pagerListener != null) {
            pagerListener.follow();
        }
    }

    public void loadUserData(IUserPopulable user) {
        this.user = user;
        avatarView.displayIconImage(user);
    }

    public void setLevel(int level) {
        levelView.setVisibility(VISIBLE);
        levelView.setText(String.valueOf(level));
    }

    /**
     * Own-profile mode shows the edit button and hides follow with GONE, so follow takes no space.
     * It needs loadUserData first, because updateUsername reads the stored user.
     */
    public void displayMyInfo() {
        editButton.setVisibility(VISIBLE);
        followButton.setVisibility(GONE);
        updateUsername();
    }

    public void displayUserInfo() {
        editButton.setVisibility(GONE);
        followButton.setVisibility(VISIBLE);
        updateUsername();
    }

    /**
     * Label, background and text colors change together, so the button always matches one state.
     * True gives the following style and false gives the follow style.
     */
    public void setIsFriend(boolean isFriend) {
        if (isFriend) {
            followButton.setText(R.string.following);
            followButton.setBackgroundResource(R.drawable.button_unfollow_background_state);
            followButton.setTextColor(getResources().getColorStateList(R.drawable.button_unfollow_color_state));
        } else {
            followButton.setText(R.string.follow);
            followButton.setBackgroundResource(R.drawable.button_follow_background_state);
            followButton.setTextColor(getResources().getColorStateList(R.drawable.button_follow_color_state));
        }
    }

    public void setFriendsCount(int count) {
        descriptionView.setVisibility(VISIBLE);
        // For example, count 3 gives "3 " followed by the friend_plural string. The same plural
        // string is used for every count, including 1.
        descriptionView.setText(String.valueOf(count) + " " + context.getString(R.string.friend_plural));
    }

    public void setLastRound(String bindingNickname, boolean isMe) {
        descriptionView.setVisibility(VISIBLE);
        // On the viewer's own profile only the nickname is shown. Otherwise it gets the
        // player_last_move label and a colon in front.
        if (isMe) {
            descriptionView.setText(bindingNickname);
        } else {
            descriptionView.setText(context.getString(R.string.player_last_move) + ": " + bindingNickname);
        }
    }

    public void setOnClickUserIcon(OnClickListener onClickListener) {
        avatarView.setOnClickListener(onClickListener);
    }

    private void updateUsername() {
        usernameView.setUsername(this.user.getName());
    }

    public void setPagerListener(ProfileUserPagerHeader$ProfileUserPagerListener profileUserPagerListener) {
        this.pagerListener = profileUserPagerListener;
    }

    public AvatarView getUserIcon() {
        return this.avatarView;
    }
}
