/*
 * Handles a tap on the dashboard button in a fixed order: it plays a sound, logs an analytics
 * event, and then calls the view's showTriviaRush.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.pro.R;

public final class TriviaRushButtonPresenter implements TriviaRushButtonContract$Presenter {
    private final TriviaRushButtonContract$View view;
    private final BattlegroundsAnalytics analytics;
    private final SoundManager soundManager;

    /**
     * All three collaborators are stored as given and are first used on the first tap.
     */
    public TriviaRushButtonPresenter(final TriviaRushButtonContract$View view,
                                     final BattlegroundsAnalytics analytics,
                                     final SoundManager soundManager) {
        this.view = view;
        this.analytics = analytics;
        this.soundManager = soundManager;
    }

    @Override
    public void onButtonClicked() {
        soundManager.play(R.raw.sfx_play);
        analytics.trackBattleDashboardButton();
        view.showTriviaRush();
    }
}
