/*
 * The Presenter receives the screen's lifecycle and button events. The View renders bonuses,
 * collection results and errors.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation;

import java.util.List;

public interface DailyBonusContract {

    interface Presenter {

        void onCollectButtonPressed();

        void onViewDestroyed();

        void onViewReady();

    }

    interface View {

        /**
         * The presenter checks this before each result update.
         */
        boolean isActive();

        void showBonusCollected();

        void showDailyBonus(List<BonusViewModel> bonuses);

        void showUnknownErrorAndClose();

    }

}
