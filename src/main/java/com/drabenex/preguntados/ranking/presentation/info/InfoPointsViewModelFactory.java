/*
 * Builds InfoPointsViewModel with collaborators taken from Factory.INSTANCE and
 * PresentationFactory.INSTANCE.
 */
package com.drabenex.preguntados.ranking.presentation.info;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.infrastructure.Factory;
import com.drabenex.preguntados.ranking.presentation.PresentationFactory;

import kotlin.jvm.internal.Intrinsics;

public final class InfoPointsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // The requested class is not checked; an InfoPointsViewModel is always built and cast to
        // T.
        return (T)(new InfoPointsViewModel(Factory.INSTANCE.createFindSupportedEvents(), PresentationFactory.INSTANCE.createFeatureDetailMapper()));
    }

}
