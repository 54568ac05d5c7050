/*
 * Contract for a user banner in the menu: implementations show the user's info for an activity,
 * expose their root view, and accept an avatar click handler, default cover images and a banner
 * listener.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.view.UserBannerView;

import java.util.List;

public interface UserMenuBanneable {

    void displayUserInfo(FragmentActivity activity);

    void setAvatarOnClickListener(View.OnClickListener clickListener);

    View getView();

    void setDefaultCoverImages(List<Integer> defaultCoverImages);

    void setListener(UserBannerView.UserBannerViewListener listener);
}
