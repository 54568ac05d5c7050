package com.drabenex.preguntados.shop.tabs.view.live;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.LivesServiceFactory;
import com.drabenex.preguntados.lives.domain.model.LivesState;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.LivesShopTabContract;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.presenter.LivesShopTabPresenterInstanceProvider;

/**
 * Shows the user's lives on the tab and the countdown to the next life, and follows their changes
 * while the tab is attached, through the shop's lives tab presenter.
 */
public class LivesShopTabPresenter {

    private final LivesShopTabContract.Presenter presenter;

    public LivesShopTabPresenter(final LivesShopTabListener listener) {
        presenter = LivesShopTabPresenterInstanceProvider.provide(new LivesShopTabContract.View() {
            @Override
            public boolean isActive() {
                return listener.isAttached();
            }

            @Override
            public void bindLivesCounter(Lives lives, long quantity) {
                boolean unlimited = LivesServiceFactory.create().hasUnlimitedLives();
                listener.update(new LivesState(quantity, lives.hasFullLives(quantity), unlimited));
            }

            @Override
            public void updateCountDown(long untilTimeEnd) {
                listener.setLives(untilTimeEnd);
            }
        });
    }

    public void onViewDetached() {
        presenter.viewReleased();
    }
}
