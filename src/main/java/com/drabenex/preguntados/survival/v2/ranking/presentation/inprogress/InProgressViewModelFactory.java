/*
 * Creates the in-progress ranking view model for a ViewModelProvider. It assembles the model from
 * join-game, ranking lookup, game clock, analytics, attempt lookup and renewal, economy and game
 * variant collaborators. The context, session configuration and game variants captured at
 * construction are reused by every create call, while the other collaborators are requested from
 * the two Factory singletons each time a model is built.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.inprogress;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.GameVariants;
import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;
    private final SessionConfiguration sessionConfiguration;
    private final GameVariants gameVariants;

    /**
     * Each argument is null-checked up front, so a missing dependency fails when the factory is
     * built rather than inside create.
     */
    public InProgressViewModelFactory(Context context, SessionConfiguration sessionConfiguration,
                                      GameVariants gameVariants) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkParameterIsNotNull(gameVariants, "gameVariants");
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
        this.gameVariants = gameVariants;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked: whatever type is requested, an InProgressViewModel
        // comes back under an unchecked cast, so callers must ask for that class.
        return (T) new InProgressViewModel(
                Factory.INSTANCE.createJoinGame(
                        context,
                        sessionConfiguration
                ),
                com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory.INSTANCE.createFindRanking(),
                com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory.INSTANCE.createGameClock().getClock(),
                Factory.INSTANCE.createAnalytics(context),
                com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory.INSTANCE.createFindAttempts(),
                com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory.INSTANCE.createRenewAttempts(context, sessionConfiguration),
                Factory.INSTANCE.createEconomyService(),
                gameVariants);
    }
}
