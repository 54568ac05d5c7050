/*
 * Builds the finished-ranking view model for the lifecycle library. It combines a ranking lookup,
 * the session configuration itself, a reward-collection action built from the stored context and
 * session, and an analytics object.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.finished;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class FinishedViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public FinishedViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only the reward collector and analytics need the context; the ranking lookup is built
        // with no arguments, and the same session configuration is passed both to the collector
        // and straight to the view model. modelClass is only null-checked, so each call returns a
        // new FinishedViewModel.
        return (T) new FinishedViewModel(Factory.INSTANCE.createFindRanking(), this.sessionConfiguration, Factory.INSTANCE.createCollectReward(this.context, this.sessionConfiguration), com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createAnalytics(this.context));
    }
}
