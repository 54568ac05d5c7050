/*
 * Builds AttemptsViewModel from the shared single-mode objects on SingleModeFactory.Companion: the
 * update notifier, the synchronized clock and the in-memory info repository. AttemptsFragment
 * passes this factory to ViewModelProviders.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.attempts;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.singlemode.v3.core.clock.Clock;
import com.drabenex.preguntados.singlemode.v3.core.domain.notifier.SingleModeUpdates;
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryInfoRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AttemptsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is only null-checked. Whatever class is requested, an AttemptsViewModel is
        // built, so this factory serves only that class.
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        SingleModeFactory.Companion companion = SingleModeFactory.Companion;
        SingleModeUpdates updates = companion.getUpdates();
        Clock clock = companion.getSynchronizedClock();
        InMemoryInfoRepository infoRepository = companion.getInMemoryInfoRepository();
        return (T) new AttemptsViewModel(updates, clock, infoRepository);
    }
}
