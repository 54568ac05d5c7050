/*
 * Builds the dashboard's gacha panel from the fragment, presenter, sound, vibration and analytics
 * dependencies it holds.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.view.View;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.ui.dashboard.presenter.GachaPanelPresenter;
import com.drabenex.preguntados.ui.dashboard.widget.gacha.DashboardGachaPanel;
import com.drabenex.preguntados.utils.VibratorPlayer;

public final class DashboardGachaPanelFactory {

    private final DashboardFragment dashboardFragment;
    private final GachaPanelPresenter gachaPanelPresenter;
    private final SoundManager soundManager;
    private final VibratorPlayer vibratorPlayer;
    private final PreguntadosAnalytics analytics;

    public DashboardGachaPanelFactory(DashboardFragment dashboardFragment,
                               GachaPanelPresenter gachaPanelPresenter,
                               SoundManager soundManager,
                               VibratorPlayer vibratorPlayer, PreguntadosAnalytics analytics) {
        this.dashboardFragment = dashboardFragment;
        this.gachaPanelPresenter = gachaPanelPresenter;
        this.soundManager = soundManager;
        this.vibratorPlayer = vibratorPlayer;
        this.analytics = analytics;
    }

    /**
     * Every call returns a new DashboardGachaPanel, typed only as a View, and every panel created
     * shares the same presenter, sound manager, vibrator and analytics instances.
     */
    public final View create() {
        return new DashboardGachaPanel(dashboardFragment, gachaPanelPresenter, soundManager, vibratorPlayer, analytics);
    }
}
