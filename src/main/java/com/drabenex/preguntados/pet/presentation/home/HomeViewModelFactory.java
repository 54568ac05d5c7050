/*
 * Creates the home screen's HomeViewModel for the lifecycle ViewModel provider, building every
 * dependency from the shared Factory with the context given at construction.
 */
package com.drabenex.preguntados.pet.presentation.home;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.pet.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public HomeViewModelFactory(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is checked only for null, so a HomeViewModel is returned whatever class is
        // requested. The arguments must stay in the order HomeViewModel's constructor expects, and
        // each create call builds its dependencies anew.
        return (T)new HomeViewModel(
                Factory.INSTANCE.createGetStatus(context),
                Factory.INSTANCE.createFeedAction(context),
                Factory.INSTANCE.getClock(),
                Factory.INSTANCE.createPetEvents(context),
                Factory.INSTANCE.createStarve(context),
                Factory.INSTANCE.createLeave(context),
                Factory.INSTANCE.createAnalytics(context),
                Factory.INSTANCE.createErrorService(context));
    }
}
