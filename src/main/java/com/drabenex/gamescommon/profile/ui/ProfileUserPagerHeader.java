package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * The profile screens' header: the user's avatar, name and username, and whether the user is a
 * friend or blocked. The profile fragment that shows it updates it while it is added.
 */
public class ProfileUserPagerHeader extends LinearLayout {

    /**
     * Set by the AndroidAnnotations bean (ProfileUserPagerHeader_) before afterViews.
     */
    protected CredentialsManager credentialsManager;
    protected FacebookActions facebookActions;
    protected FacebookManager facebookManager;

    private AvatarView avatar;
    private TextView nameText;
    private TextView usernameText;
    private View friendLabel;
    private View blockedLabel;
    private UserDTO user;

    public ProfileUserPagerHeader(Context context) {
        super(context);
        initViews();
    }

    public ProfileUserPagerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.profile_user_pager_header, this);
        setOrientation(VERTICAL);
        avatar = findViewById(R.id.profile_header_avatar);
        nameText = findViewById(R.id.profile_header_name);
        usernameText = findViewById(R.id.profile_header_username);
        friendLabel = findViewById(R.id.profile_header_friend);
        blockedLabel = findViewById(R.id.profile_header_blocked);
    }

    /**
     * The bean's hook once its views are bound: they are bound in the constructor, so the user
     * already given is shown again.
     */
    protected void afterViews() {
        if (user != null) {
            showUser();
        }
    }

    public void displayInfoUser(UserDTO user, Fragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        this.user = user;
        showUser();
    }

    private void showUser() {
        avatar.displayIconImage(user);
        nameText.setText(user.getName());
        usernameText.setText(user.getUsername());
    }

    public void setIsFriend(boolean isFriend) {
        friendLabel.setVisibility(isFriend ? VISIBLE : GONE);
    }

    public void blockUser() {
        blockedLabel.setVisibility(VISIBLE);
    }

    public void unBlockUser() {
        blockedLabel.setVisibility(GONE);
    }

    /**
     * After the user's own picture changed: the shown user takes the new picture (null when it was
     * deleted) and Facebook settings, and the avatar is drawn again.
     */
    public void updateUserInfo(Fragment fragment, String imageUrl, String facebookId, boolean fbShowPicture) {
        if (user == null || !fragment.isAdded()) {
            return;
        }
        user.setPhotoUrl(imageUrl);
        user.setFacebook_id(facebookId);
        user.setFb_show_picture(fbShowPicture);
        avatar.displayIconImage(user);
    }
}
