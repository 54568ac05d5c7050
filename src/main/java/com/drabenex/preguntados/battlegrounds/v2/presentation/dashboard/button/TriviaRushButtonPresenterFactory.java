/*
 * Singleton factory that wires a TriviaRushButtonPresenter for a given view. It fetches analytics
 * from its instance provider and builds the sound manager from the application context that
 * AndroidComponentsFactory supplies.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public final class TriviaRushButtonPresenterFactory {
    public static final TriviaRushButtonPresenterFactory INSTANCE = new TriviaRushButtonPresenterFactory();

    private TriviaRushButtonPresenterFactory() {
    }

    /**
     * Each call builds a new presenter bound to the given view, looking up the analytics and the
     * sound manager again every time.
     */
    public final TriviaRushButtonContract$Presenter createButtonPresenter(final TriviaRushButtonContract$View view) {
        final BattlegroundsAnalytics analytics = BattlegroundsAnalyticsInstanceProvider.provide();
        final SoundManager soundManager = SoundManager_.getInstance_(AndroidComponentsFactory.provideContext());
        return new TriviaRushButtonPresenter(view, analytics, soundManager);
    }
}
