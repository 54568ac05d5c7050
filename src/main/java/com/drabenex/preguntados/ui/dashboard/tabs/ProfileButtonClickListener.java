/*
 * Click listener that forwards every click, whatever view it comes from, to its owning banner's
 * onProfileButtonClicked.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.view.View;

class ProfileButtonClickListener implements View.OnClickListener {
    final UserProfileBannerView_ owner;

    ProfileButtonClickListener(final UserProfileBannerView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onProfileButtonClicked();
    }

}
