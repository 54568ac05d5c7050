/*
 * Builds ResultViewModel instances from dependencies taken from the shared Factory singleton and
 * the three values captured at construction. The session configuration is used to create the
 * game-status action and is also passed directly as the player-info service. The context feeds the
 * analytics, and the game variants pass through unchanged.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.GameVariants;
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameStatus;
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics;
import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

import io.reactivex.subjects.Subject;
import kotlin.jvm.internal.Intrinsics;

public final class ResultViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Captured once; every create() call reuses these same three values.
     */
    private final SessionConfiguration sessionConfiguration;
    private final Context context;
    private final GameVariants gameVariants;

    public ResultViewModelFactory( SessionConfiguration sessionConfiguration, Context context, GameVariants gameVariants) {
        super();
        this.sessionConfiguration = sessionConfiguration;
        this.context = context;
        this.gameVariants = gameVariants;
    }

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        Factory factory = Factory.INSTANCE;
        GetGameStatus getGameStatus = factory.createGetGameStatus(this.sessionConfiguration);
        // SessionConfiguration is passed where the view model expects a PlayerInfoService, so it
        // must implement that interface.
        SessionConfiguration playerInfoService = this.sessionConfiguration;
        factory = Factory.INSTANCE;
        SurvivalAnalytics analytics = factory.createAnalytics(this.context);
        factory = Factory.INSTANCE;
        // The error subject is obtained from Factory rather than created for each view model.
        Subject gameErrorSubject = factory.getGameErrorSubject$survival_proRelease();
        GameVariants variants = this.gameVariants;
        factory = Factory.INSTANCE;
        ViewModel viewModel = (ViewModel) (new ResultViewModel(getGameStatus, playerInfoService, analytics, gameErrorSubject, variants, factory.createEventBus()));
        return (T) viewModel;
    }
}
