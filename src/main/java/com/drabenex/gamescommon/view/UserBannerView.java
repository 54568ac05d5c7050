/*
 * Banner showing the signed-in user's avatar, name, nationality and a cover image, with avatar and
 * profile-button taps forwarded to one listener. displayUserInfo builds user data from the
 * credentials manager and then runs the display methods, each of which needs userInfo set and
 * otherwise only logs a warning. The cover starts as a default picked from defaultCoverImages by a
 * hash of the name; if the social account is linked, a cover request then loads the remote image
 * through Glide with that default as placeholder and error image. The overlay is shown only once a
 * remote cover has loaded.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.menu.UserMenuBanneable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.tools.social.facebook.graph.FacebookCover;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.List;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public class UserBannerView extends RelativeLayout implements UserMenuBanneable {

    public static final String TAG = "MenuBannerView";

    protected AvatarView avatar;
    protected ImageView bannerBackground;
    /**
     * Visible only after a remote cover image finishes loading; hidden for default covers and
     * failed loads.
     */
    protected View overlay;
    protected Button profileButton;
    protected CustomFontTextView username;
    protected TextView txtNationality;
    private IUserPopulable userInfo;
    private CredentialsManager mCredentialsManager;
    private FacebookManager mFacebookManager;
    /**
     * Drawable resource ids for fallback covers; null or empty means displayRandomCover leaves the
     * background as it is and returns 0.
     */
    private List<Integer> defaultCoverImages;
    /**
     * A single listener serves both the avatar and the profile button.
     */
    private UserBannerViewListener mListener;
    private FacebookActions mFacebookActions;

    public interface UserBannerViewListener {
        void onViewProfile();
    }

    /**
     * Shared by both cover requests made in displayCover.
     */
    private final FacebookManager.FacebookRequestCallback<FacebookCover> mCoverListener = new FacebookManager.FacebookRequestCallback<FacebookCover>() {
        @Override
        public void onCompleted(FacebookCover cover) {
            // Worked out first so the same default serves as placeholder and as error image.
            final int randomCover = getRandomCover();
            // Hidden during loading so the overlay never sits over the placeholder.
            fadeBannerBackground(false);

            // Tests the stored credentials' social id, not userInfo's; with none stored the
            // fetched cover is ignored and the default shown.
            if (!TextUtils.isEmpty(mCredentialsManager.getFacebookId())) {
                com.bumptech.glide.RequestBuilder<Drawable> glideRequestDrawable = Glide.with(getContext().getApplicationContext())
                        .load(cover.getSource())
                        .placeholder(randomCover)
                        .error(randomCover);

                glideRequestDrawable.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        fadeBannerBackground(false);
                        // Returning false lets Glide finish normally, so the error image is still
                        // set on failure and the loaded image is still shown on success.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        fadeBannerBackground(true);
                        return false;
                    }
                }).into(bannerBackground);
            } else {
                displayRandomCover();
            }
        }

        @Override
        public void onError(String error) {
            displayRandomCover();
        }
    };

    public UserBannerView(Context context) {
        super(context);
        initView(context);
    }

    public UserBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the children before the lookups below.
        inflate(getContext(), R.layout.menu_banner, this);

        mCredentialsManager = CredentialsManager.getInstance();
        mFacebookActions = FacebookActions.getInstance();
        mFacebookManager = FacebookModule.getManager();

        avatar = (AvatarView) this.findViewById(R.id.userIcon);
        username = (CustomFontTextView) this.findViewById(R.id.username);
        txtNationality = (TextView) this.findViewById(R.id.nationality);
        bannerBackground = (ImageView) this.findViewById(R.id.avatar_background);
        overlay = this.findViewById(R.id.overlay);
        profileButton = (Button) this.findViewById(R.id.profile_button);

        // Both taps reach mListener through their own methods.
        profileButton.setOnClickListener(this::onProfileButtonClick);
        avatar.setOnClickListener(this::onAvatarClick);
    }

    private void onProfileButtonClick(final View view) {
        profileButtonClicked();
    }

    private void onAvatarClick(final View view) {
        onAvatarClicked();
    }

    public void displayAvatar() {
        if (userInfo != null) {
            avatar.displayIconImage(userInfo);
        } else {
            Log.w(TAG, "Attempted to display avatar without userInfo");
        }
    }

    public void displayCover(final FragmentActivity activity) {
        if (userInfo != null) {
            // we'll need to wait for the GET COVER call to complete
            displayRandomCover();

            // Cancel and error fall back to the default; on success one of two requests runs, and
            // for another user without a social id no request is made and the default stays.
            mFacebookActions.executeActionIfLinked(activity, new FacebookActions.FacebookActionCallback() {
                @Override
                public void onLinkCancelled() {
                    displayRandomCover();
                }

                @Override
                public void onLinkError() {
                    displayRandomCover();
                }

                @Override
                public void onLinkSuccess() {
                    // current user -> get my cover
                    if (userInfo.getId() != null
                            && userInfo.getId().equals(mCredentialsManager.getUserId())) {
                        mFacebookManager.getCover(mCoverListener);
                    }
                    // another fb user -> get user cover
                    else if (!TextUtils.isEmpty(userInfo.getFacebookId())) {
                        mFacebookManager.getUserCover(userInfo.getFacebookId(), mCoverListener);
                    }
                }
            });
        } else {
            Log.w(TAG, "Attempted to display cover without userInfo.");
        }
    }

    public void displayProfileButton() {
        profileButton.setVisibility(View.VISIBLE);
    }

    public int displayRandomCover() {
        // Zero means no cover was displayed.
        int randomCover = 0;

        if (defaultCoverImages != null && !defaultCoverImages.isEmpty()) {
            fadeBannerBackground(false);

            randomCover = getRandomCover();
            // getRandomCover still returns 0 when userInfo is null or the name is empty, so
            // nothing is loaded then.
            if (randomCover != 0) {
                Glide.with(getContext().getApplicationContext())
                        .load(randomCover)
                        .into((bannerBackground));
            }
        }
        return randomCover;
    }

    @Override
    public void displayUserInfo(FragmentActivity activity) {
        // When signed out nothing on the banner changes.
        if (mCredentialsManager.isUserSignedIn()) {
            // A fresh DTO filled from the stored credentials replaces any userInfo given through
            // setUserInfo.
            UserDTO auxDTO = new UserDTO();
            mCredentialsManager.updateUserDTO(auxDTO);
            userInfo = auxDTO;

            displayCover(activity);
            displayAvatar();
            displayUsername();
            displayProfileButton();
        }
    }

    public void displayUsername() {
        if (userInfo != null) {
            username.setVisibility(View.VISIBLE);
            username.setText(userInfo.getName());
            // A null or empty name ends with the label hidden.
            if (TextUtils.isEmpty(username.getText())) {
                username.setVisibility(View.GONE);
            }
        } else {
            Log.w(TAG, "Attempted to display username without userInfo");
        }
    }

    public void fadeBannerBackground(boolean fadeIn) {
        if (fadeIn) {
            // True is passed only from the remote-cover success callback.
            overlay.setVisibility(VISIBLE);
        } else {
            overlay.setVisibility(GONE);
        }
    }

    public ImageView getBannerBackground() {
        return bannerBackground;
    }

    public int getRandomCover() {
        int cover = 0;

        // The index depends only on the name, so the same user always gets the same default,
        // keeping placeholder and earlier default alike.
        if (userInfo != null
                && !TextUtils.isEmpty(userInfo.getName())
                && defaultCoverImages != null
                && !defaultCoverImages.isEmpty()) {
            // For example, a hash of -7 with 3 images gives -7 % 3 = -1, then abs gives index 1.
            int i = Math.abs(userInfo.getName().hashCode() % defaultCoverImages.size());
            cover = defaultCoverImages.get(i);
        }

        return cover;
    }

    @Override
    public View getView() {
        return this;
    }

    public void onAvatarClicked() {
        if (mListener != null) {
            mListener.onViewProfile();
        }
    }

    public void profileButtonClicked() {
        if (mListener != null) {
            mListener.onViewProfile();
        }
    }

    @Override
    public void setAvatarOnClickListener(OnClickListener listener) {
        // Replaces the handler set in initView, so avatar taps stop reaching mListener.
        avatar.setOnClickListener(listener);
    }

    @Override
    public void setDefaultCoverImages(List<Integer> defaultCoverImages) {
        this.defaultCoverImages = defaultCoverImages;
    }

    public void setNationality(Nationality nationality) {
        if (userInfo != null) {
            // A null nationality or an empty resolved country name hides the label.
            if (nationality == null) {
                txtNationality.setVisibility(View.GONE);
            } else {
                String countryName = NationalityManager.getName(getContext(), nationality);
                if (TextUtils.isEmpty(countryName)) {
                    txtNationality.setVisibility(View.GONE);
                } else {
                    txtNationality.setText(countryName);
                    txtNationality.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Log.w(TAG, "Attempted to display nationality without userInfo");
        }
    }

    @Override
    public void setListener(UserBannerViewListener listener) {
        this.mListener = listener;
    }

    public void setUserInfo(IUserPopulable userInfo) {
        // Must be set before the display methods; displayUserInfo overwrites it when the user is
        // signed in.
        this.userInfo = userInfo;
    }
}
