/*
 * Supplies InfoPointsViewModel instances to ViewModelProvider, building the two actions through
 * Factory and the mapper through PresentationFactory with the stored Context. create ignores the
 * requested class and always returns an InfoPointsViewModel cast to T, so it suits only that
 * class.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.presentation.PresentationFactory;

public final class InfoPointsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public InfoPointsViewModelFactory(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new InfoPointsViewModel(
                Factory.INSTANCE.createFindSupportedEvents(context),
                        Factory.INSTANCE.createFindAvailableFeatures(),
                        PresentationFactory.INSTANCE.createFeatureDetailMapper());
    }
}
