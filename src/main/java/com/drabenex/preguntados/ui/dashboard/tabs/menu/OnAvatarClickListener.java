package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.view.View;

/**
 * A click on the banner's avatar opens the player's profile (the menu's onAvatarClick).
 */
final class OnAvatarClickListener implements View.OnClickListener {
    private final BaseMenuFragment<?> fragment;

    OnAvatarClickListener(BaseMenuFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick();
    }
}
