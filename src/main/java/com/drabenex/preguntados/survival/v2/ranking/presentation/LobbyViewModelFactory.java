/*
 * Builds the lobby screen's view model when the lifecycle library asks this factory for one. It
 * stores a context and a session configuration, and uses them to build a ranking-status lookup and
 * an analytics object.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class LobbyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public LobbyViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Two different Factory objects are used here: the imported ranking one builds the status
        // lookup from context and session, and the fully qualified general one builds analytics
        // from context. modelClass is only null-checked, and every call builds a new
        // LobbyViewModel with new collaborators.
        return (T) new LobbyViewModel(Factory.INSTANCE.createFindRankingStatus(this.context, this.sessionConfiguration), com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createAnalytics(this.context));
    }
}
