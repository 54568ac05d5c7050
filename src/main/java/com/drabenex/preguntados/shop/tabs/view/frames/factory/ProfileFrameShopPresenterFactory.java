/*
 * Static entry that builds a new ProfileFrameShopPresenter on each call; unlike the coins and gems
 * presenters, that constructor does not call onViewReady on the shop presenter.
 */
package com.drabenex.preguntados.shop.tabs.view.frames.factory;

import com.drabenex.preguntados.shop.tabs.view.frames.ProfileFrameShopListener;
import com.drabenex.preguntados.shop.tabs.view.frames.ProfileFrameShopPresenter;

public final class ProfileFrameShopPresenterFactory {

    private ProfileFrameShopPresenterFactory() {
    }

    public static ProfileFrameShopPresenter create(ProfileFrameShopListener listener) {
        return new ProfileFrameShopPresenter(listener);
    }
}
