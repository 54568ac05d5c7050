/*
 * A ViewModelProvider factory that holds the two lobby actions and builds a LobbyViewModel from
 * them.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.lobby;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.triviathon.gameplay.core.action.CreateGame;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetSummary;

import kotlin.jvm.internal.Intrinsics;

public final class LobbyViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final CreateGame createGame;
    private final GetSummary getSummary;

    /**
     * Both actions are required, so a null throws here rather than later when a ViewModel is
     * created.
     */
    public LobbyViewModelFactory(GetSummary getSummary, CreateGame createGame) {
        super();
        Intrinsics.checkNotNullParameter(getSummary, "getSummary");
        Intrinsics.checkNotNullParameter(createGame, "createGame");
        this.getSummary = getSummary;
        this.createGame = createGame;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new LobbyViewModel(this.getSummary, this.createGame);
    }
}
