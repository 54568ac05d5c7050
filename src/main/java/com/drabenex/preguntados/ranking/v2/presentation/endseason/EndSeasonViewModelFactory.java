/*
 * Creates EndSeasonViewModel for ViewModelProviders, passing the navigation-events observer from
 * Factory.INSTANCE; the requested class is only null-checked, so the result is always an
 * EndSeasonViewModel cast to T.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class EndSeasonViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        return (T) new EndSeasonViewModel(Factory.INSTANCE.createObserveNavigationEvents());
    }
}
