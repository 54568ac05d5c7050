/*
 * Singleton that gives a fragment its TeaserViewModel, creating it through
 * TeaserViewModelFactory$createFactory$1 on the first request. Unlike fragment, gameSchedule is
 * not checked and may be null, in which case the ViewModel posts null and runs no countdown.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import kotlin.jvm.internal.Intrinsics;

public final class TeaserViewModelFactory {
    public static final TeaserViewModelFactory INSTANCE = new TeaserViewModelFactory();

    private TeaserViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory(final GameSchedule gameSchedule) {
        return new TeaserViewModelFactory$createFactory$1(gameSchedule);
    }

    public final TeaserViewModel create(Fragment fragment, GameSchedule gameSchedule) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // The provider is scoped to the fragment, so later calls return the stored instance and
        // ignore the gameSchedule passed then.
        ViewModel viewModel = ViewModelProviders.of(fragment, createFactory(gameSchedule)).get(TeaserViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(fr…serViewModel::class.java)");
        return (TeaserViewModel) viewModel;
    }
}
