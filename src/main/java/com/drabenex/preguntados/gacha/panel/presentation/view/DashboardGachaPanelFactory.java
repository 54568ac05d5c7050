/*
 * Holds the fragment, presenter and feedback services that a dashboard gacha panel needs, and
 * builds new panels from them on request. Each argument is checked for null once, at construction,
 * so later panels are never built with a null dependency.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.view.View;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelPresenter;
import com.drabenex.preguntados.ui.dashboard.DashboardFragment;
import com.drabenex.preguntados.utils.VibratorPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardGachaPanelFactory {

    private final DashboardFragment dashboardFragment;
    private final GachaPanelPresenter gachaPanelPresenter;
    private final SoundManager soundManager;
    private final VibratorPlayer vibratorPlayer;
    private final PreguntadosAnalytics preguntadosAnalytics;

    /**
     * Each checkParameterIsNotNull call throws if its argument is null, naming that parameter,
     * before any field is assigned.
     */
    public DashboardGachaPanelFactory(DashboardFragment dashboardFragment, GachaPanelPresenter gachaPanelPresenter, SoundManager soundManager, VibratorPlayer vibratorPlayer, PreguntadosAnalytics preguntadosAnalytics) {
        Intrinsics.checkParameterIsNotNull(dashboardFragment, "dashboardFragment");
        Intrinsics.checkParameterIsNotNull(gachaPanelPresenter, "gachaPanelPresenter");
        Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
        Intrinsics.checkParameterIsNotNull(vibratorPlayer, "vibratorPlayer");
        Intrinsics.checkParameterIsNotNull(preguntadosAnalytics, "preguntadosAnalytics");
        this.dashboardFragment = dashboardFragment;
        this.gachaPanelPresenter = gachaPanelPresenter;
        this.soundManager = soundManager;
        this.vibratorPlayer = vibratorPlayer;
        this.preguntadosAnalytics = preguntadosAnalytics;
    }

    /**
     * Every call builds a separate panel, and all panels made by one factory share the same
     * presenter and services.
     */
    public final View create() {
        return new DashboardGachaPanel(dashboardFragment, gachaPanelPresenter, soundManager, vibratorPlayer, preguntadosAnalytics);
    }
}
