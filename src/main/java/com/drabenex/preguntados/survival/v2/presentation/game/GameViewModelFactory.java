/*
 * Builds a GameViewModel for a ViewModelProvider, taking its error subject, leave-game action and
 * event observer from the Factory singleton and passing the stored context and session
 * configuration to the leave-game action.
 */
package com.drabenex.preguntados.survival.v2.presentation.game;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

public final class GameViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public GameViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        super();
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked; because the cast is unchecked, asking for another ViewModel
        // type only fails where the result is used as that type.
        return (T) new GameViewModel(Factory.INSTANCE.getGameErrorSubject$survival_proRelease(),
                Factory.INSTANCE.createLeaveGame(context, sessionConfiguration),
                Factory.INSTANCE.createObserveGameEvents());
    }
}
