/*
 * Wraps a default user icon in a frame with a progress bar, inflating both from one layout in each
 * constructor. Each load call sets the progress bar and is then forwarded to the inner icon. The
 * bar is visible while a waiting user's picture loads, and gone for a random or known user. Color
 * filters reach the inner icon only when it is an ImageView.
 */
package com.drabenex.gamescommon.user;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;

public class LoadingDefaultUserAvatar extends FrameLayout implements UserIconPopulator.IDefaultIcon {

    /**
     * The inner icon found by id defaultAvatar. bindViews sets it or throws, so it is non-null
     * once a constructor returns.
     */
    protected UserIconPopulator.IDefaultIcon mDefaultIcon;
    protected ProgressBar progressBar;

    public LoadingDefaultUserAvatar(Context context) {
        super(context);
        initViews();
    }

    public LoadingDefaultUserAvatar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.common_user_loading_default_avatar, this);
        bindViews();
    }

    protected void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        final View view = findViewById(R.id.defaultAvatar);
        // A missing view gives null, which also fails instanceof, so both cases end in the
        // RuntimeException.
        if (view instanceof UserIconPopulator.IDefaultIcon) {
            mDefaultIcon = (UserIconPopulator.IDefaultIcon) view;
        } else {
            throw new RuntimeException("common_user_default_avatar.xml debe contener una vista con id 'defaultAvatar' que implemente la interfaz "
                    + "IDefaultIcon.");
        }
    }

    public void clearColorFilter() {
        // When the inner icon is not an ImageView, this method and setColorFilter do nothing.
        if (mDefaultIcon instanceof ImageView) {
            ((ImageView) mDefaultIcon).clearColorFilter();
        }
    }

    @Override
    public void loadRandomUser() {
        progressBar.setVisibility(View.GONE);
        mDefaultIcon.loadRandomUser();
    }

    @Override
    public void loadUser(final String facebookId, final String userId) {
        progressBar.setVisibility(View.GONE);
        mDefaultIcon.loadUser(facebookId, userId);
    }

    @Override
    public void loadWaitingUser(final String userPictureUrl) {
        progressBar.setVisibility(View.VISIBLE);
        mDefaultIcon.loadWaitingUser(userPictureUrl);
    }

    public void setColorFilter(final ColorMatrixColorFilter colorMatrixColorFilter) {
        if (mDefaultIcon instanceof ImageView) {
            // A null filter clears the current one instead of being passed on.
            if (colorMatrixColorFilter == null) {
                ((ImageView) mDefaultIcon).clearColorFilter();
            } else {
                ((ImageView) mDefaultIcon).setColorFilter(colorMatrixColorFilter);
            }
        }
    }

}
