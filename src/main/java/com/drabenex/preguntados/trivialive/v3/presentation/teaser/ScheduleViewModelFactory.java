/*
 * Builds TeaserViewModel instances for Android's ViewModelProvider, giving each one the
 * GameSchedule passed at construction.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleViewModelFactory implements ViewModelProvider.Factory {
    final GameSchedule $gameSchedule;

    ScheduleViewModelFactory(GameSchedule gameSchedule) {
        this.$gameSchedule = gameSchedule;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Whatever class is requested, a new TeaserViewModel is returned; only a null modelClass
        // is rejected, by the check above.
        return (T) new TeaserViewModel(this.$gameSchedule);
    }
}
