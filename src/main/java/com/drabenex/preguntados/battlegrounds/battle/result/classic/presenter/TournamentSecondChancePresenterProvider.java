/*
 * Builds a new TournamentSecondChancePresenter on each provide call, combining the caller's view,
 * tower level and price with a reward tracker and resource provider from AndroidComponentsFactory,
 * the notifier from TournamentSecondChanceDialogNotifierInstanceState and a pro-version flag.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.presenter;

import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.TournamentSecondChanceContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.TournamentSecondChanceDialogNotifierInstanceState;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.tools.utils.AppUtils;

public final class TournamentSecondChancePresenterProvider {
    /**
     * The tower level and price are passed straight through; the application cast in isProVersion2
     * runs on every call, so an application of the wrong type fails here.
     */
    public static TournamentSecondChancePresenter provide(int towerLevel, int secondChancePrice, TournamentSecondChanceContract$View view) {
        return new TournamentSecondChancePresenter(
                view,
                towerLevel,
                SecondChanceRewardTrackerFactory.create(AndroidComponentsFactory.provideContext()),
                TournamentSecondChanceDialogNotifierInstanceState.provide(),
                isProVersion2(),
                AndroidComponentsFactory.provideResourceProvider(),
                secondChancePrice);
    }

    private static boolean isProVersion2() {
        // The application object must implement AppUtils.IApplicationVersion, or this cast throws
        // ClassCastException.
        AppUtils.IApplicationVersion application = (AppUtils.IApplicationVersion) AndroidComponentsFactory.provideApplication();
        return application.isProVersion();
    }
}
