/*
 * Pairs a lives tab view, which shows lives with a wallet quantity and a countdown, with a
 * presenter that exposes only a release hook.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live;

import com.drabenex.preguntados.core.domain.lives.Lives;

public interface LivesShopTabContract {

    interface View {

        boolean isActive();

        void bindLivesCounter(Lives lives, long quantity);

        void updateCountDown(long untilTimeEnd);
    }

    interface Presenter {
        void viewReleased();
    }
}
