/*
 * Builds FinishGameViewModel from a game-status action, the session configuration and private-mode
 * analytics. The session configuration is passed directly as the PlayerInfoService, so the finish
 * screen's player name, Facebook id and player id all come from the session.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.finish;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.friends.infrastructure.PrivateGameFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

public final class FinishGameViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final SessionConfiguration sessionConfiguration;
    private final Context context;

    public FinishGameViewModelFactory(
            SessionConfiguration sessionConfiguration,
            Context context) {
        this.sessionConfiguration = sessionConfiguration;
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any requested class yields a FinishGameViewModel, cast to T without a check. Unlike the
        // other factories here, this constructor takes the session configuration before the
        // context.
        return (T) new FinishGameViewModel(
                Factory.INSTANCE.createGetGameStatus(sessionConfiguration),
                sessionConfiguration,
                PrivateGameFactory.INSTANCE.createAnalytics(context));
    }
}
