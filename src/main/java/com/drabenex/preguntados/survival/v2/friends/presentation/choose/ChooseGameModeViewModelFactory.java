/*
 * Builds ChooseGameModeViewModel for the ViewModelProvider, taking each collaborator from shared
 * factories with the stored context and session configuration. The requested class is ignored:
 * create always returns a ChooseGameModeViewModel cast to T. Asking for any other type therefore
 * fails with ClassCastException where the result is used.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.choose;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.friends.infrastructure.PrivateGameFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory;

public final class ChooseGameModeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public ChooseGameModeViewModelFactory(
            Context context,
            SessionConfiguration sessionConfiguration
    ) {
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Two different classes named Factory are involved. The imported ranking Factory supplies
        // the ranking-status lookup, and the fully qualified infrastructure Factory supplies join,
        // analytics and the game service. The private-game analytics come from PrivateGameFactory.
        return (T) new ChooseGameModeViewModel(
                Factory.INSTANCE.createFindRankingStatus(context, sessionConfiguration),
                com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createJoinGame(context, sessionConfiguration),
                com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createAnalytics(context),
                PrivateGameFactory.INSTANCE.createAnalytics(context),
                com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createGameService(context));
    }
}
