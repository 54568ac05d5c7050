package com.drabenex.preguntados.shop.tabs.view.frames;

import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.ProfileFrameShopPagerTabContract;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter.ProfileFrameShopPagerTabPresenterFactory;

/**
 * Shows how many profile frames the user owns out of all of them, and follows frame purchases while
 * the tab is attached, through the shop's frames tab presenter.
 */
public class ProfileFrameShopPresenter {

    private final ProfileFrameShopPagerTabContract.Presenter presenter;

    public ProfileFrameShopPresenter(final ProfileFrameShopListener listener) {
        presenter = ProfileFrameShopPagerTabPresenterFactory.INSTANCE.provide(new ProfileFrameShopPagerTabContract.View() {
            @Override
            public void showPurchasedCount(long purchased, long total) {
                listener.setProgress(purchased, total);
            }

            @Override
            public boolean isActive() {
                return listener.isAttached();
            }
        });
    }

    public void onViewDetached() {
        presenter.onViewRelease();
    }
}
