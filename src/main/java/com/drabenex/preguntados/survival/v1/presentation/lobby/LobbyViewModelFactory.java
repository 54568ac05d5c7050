/*
 * Builds LobbyViewModel for ViewModelProvider. It takes a join-game use case made from the context
 * and session configuration, a game-config loader and an analytics tracker, all from
 * Factory.INSTANCE.
 */
package com.drabenex.preguntados.survival.v1.presentation.lobby;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.survival.v1.infrastructure.Factory;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class LobbyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public LobbyViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked, never compared: any requested class gets a
        // LobbyViewModel cast to T, so asking for another type fails with ClassCastException at
        // the caller.
        return (T) new LobbyViewModel(Factory.INSTANCE.createJoinGame(context, sessionConfiguration),
                Factory.INSTANCE.createLoadGameConfig(context),
                Factory.INSTANCE.createAnalytics(context));
    }
}
