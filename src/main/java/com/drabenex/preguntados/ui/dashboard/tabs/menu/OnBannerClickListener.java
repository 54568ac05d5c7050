package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.view.View;

/**
 * A click on the menu's user banner opens the player's profile, as the avatar does.
 */
final class OnBannerClickListener implements View.OnClickListener {
    private final BaseMenuFragment<?> fragment;

    OnBannerClickListener(BaseMenuFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick();
    }
}
