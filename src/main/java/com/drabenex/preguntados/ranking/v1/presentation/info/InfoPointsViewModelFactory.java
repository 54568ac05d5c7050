/*
 * Supplies InfoPointsViewModel instances to a ViewModelProvider, wiring in a FindSupportedEvents
 * from Factory.INSTANCE and a mapper from PresentationFactory.INSTANCE.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v1.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v1.presentation.PresentationFactory;

import kotlin.jvm.internal.Intrinsics;

public final class InfoPointsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is not consulted: every call builds an InfoPointsViewModel and casts it to T
        // unchecked.
        return (T) new InfoPointsViewModel(Factory.INSTANCE.createFindSupportedEvents(), PresentationFactory.INSTANCE.createFeatureDetailMapper());
    }
}
