/*
 * Assembles a ClassicGameButtonPresenter for a given view from shared singletons and factories:
 * the application context, the sound manager, a lives service, an economy service built from that
 * context, and a GameModeButtonNotifier wrapping the dashboard module's events notifier.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.button;

import android.content.Context;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.dashboard.domain.service.EventsNotifier;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.core.infrastructure.LivesServiceFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameButtonPresenterFactory {

    /**
     * Single shared instance; the private constructor keeps other code from making more.
     */
    public static final ClassicGameButtonPresenterFactory INSTANCE = new ClassicGameButtonPresenterFactory();

    private ClassicGameButtonPresenterFactory() {
    }

    public final ClassicGameButtonPresenter createButtonPresenter(ClassicGameButtonContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Context context = AndroidComponentsFactory.provideContext();
        SoundManager soundManager = SoundManager.getInstance();
        LivesService livesService = LivesServiceFactory.create();
        // Throws here if the factory returned no context, before the economy service is built from
        // it.
        Intrinsics.checkParameterIsNotNull(context, "context");
        PreguntadosEconomyService economyService = PreguntadosEconomyServiceFactory.create(context);
        EventsNotifier dashboardNotifier = DashboardModule.INSTANCE.provideEventsNotifier();
        // A new wrapper is made on each call, while the notifier inside it comes from the
        // dashboard module.
        GameModeButtonNotifier gameModeButtonNotifier = new GameModeButtonNotifier(dashboardNotifier);
        // Throws if SoundManager.getInstance returned null, before the presenter is built.
        Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
        return new ClassicGameButtonPresenter(view, soundManager, economyService, livesService, gameModeButtonNotifier);
    }
}
