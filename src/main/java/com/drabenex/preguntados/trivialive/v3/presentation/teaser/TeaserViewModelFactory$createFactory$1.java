/*
 * ViewModelProvider.Factory that keeps one GameSchedule and builds a TeaserViewModel from it
 * whenever the provider asks. The schedule is not null-checked here, and modelClass is only
 * null-checked, so the result is always a TeaserViewModel cast to T.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import kotlin.jvm.internal.Intrinsics;

public final class TeaserViewModelFactory$createFactory$1 implements ViewModelProvider.Factory {
    final GameSchedule $gameSchedule;

    TeaserViewModelFactory$createFactory$1(GameSchedule gameSchedule) {
        $gameSchedule = gameSchedule;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new TeaserViewModel($gameSchedule);
    }
}
