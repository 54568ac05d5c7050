/*
 * ViewModelProvider factory that always builds a PointBoosterViewModel, whatever class is
 * requested. It uses the find and claim actions from the booster Factory and the survival
 * analytics.
 */
package com.drabenex.preguntados.survival.v2.booster.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.booster.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PointBoosterViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Callers must request PointBoosterViewModel, since modelClass is only null-checked and
        // the result is cast to T. Each call builds new find and claim actions, which share the
        // booster Factory's static current-booster repository.
        return (T) new PointBoosterViewModel(Factory.INSTANCE.createFindAvailableBooster(this.context, this.sessionConfiguration),
                Factory.INSTANCE.createClaimBooster(this.context, this.sessionConfiguration),
                com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createAnalytics(this.context));
    }

    public PointBoosterViewModelFactory(@NotNull Context context,
                                        @NotNull SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // The context and configuration are kept so that each create call can build fresh actions.
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }
}
