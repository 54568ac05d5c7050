/*
 * Base for fragments that show a UserBannerView filled from the user field, leaving the default
 * cover images and the close and play button handling to subclasses. onViewCreated finds the
 * banner, and afterViews must run after that and after user is set, since it dereferences both.
 */
package com.drabenex.gamescommon.profile.newui;

import android.os.Bundle;
import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.UserBannerView;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.List;

public abstract class BaseMiniNewGameFragment<T> extends NavigationFragment<T> {
    /**
     * Must be non-null before afterViews, which reads its nationality directly.
     */
    protected UserDTO user;
    private UserBannerView userBanner;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userBanner = (UserBannerView) view.findViewById(R.id.user_header);

    }

    public void afterViews() {

        // Default covers are given to the banner before any of the display calls below run.
        userBanner.setDefaultCoverImages(getDefaultCover());
        userBanner.setUserInfo(user);
        userBanner.displayAvatar();
        userBanner.displayCover(getActivity());
        userBanner.displayUsername();
        userBanner.setNationality(user.getNationality());
    }

    public abstract List<Integer> getDefaultCover();

    public abstract void miniNewGameCloseButtonClicked();

    public abstract void miniNewGamePlayButtonClicked();
}
