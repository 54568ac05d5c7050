/*
 * Builds PrivateGameViewModel by wiring private-room joining, the game error source, leaving and
 * game event observation from the factories. modelClass is not checked, and the cast to T is
 * unchecked.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.friends.infrastructure.PrivateGameFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

public final class PrivateGameViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public PrivateGameViewModelFactory(
            Context context,
            SessionConfiguration sessionConfiguration) {
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The error subject is fetched through a getter, while every other collaborator comes from
        // a create method. Only the join and leave actions receive the session configuration.
        return (T) new PrivateGameViewModel(
                PrivateGameFactory.INSTANCE.createJoinPrivateRoom(context, sessionConfiguration),
                Factory.INSTANCE.getGameErrorSubject$preguntados(),
                Factory.INSTANCE.createLeaveGame(context, sessionConfiguration),
                Factory.INSTANCE.createObserveGameEvents());
    }
}
