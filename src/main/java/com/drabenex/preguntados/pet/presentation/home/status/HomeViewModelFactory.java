/*
 * Builds the pet home status view model: create ignores the requested class and always returns a
 * StatusViewModel whose actions, services and events come from the shared Factory using the stored
 * context, plus the V2 flag read from PetModule.
 */
package com.drabenex.preguntados.pet.presentation.home.status;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.pet.PetModule;
import com.drabenex.preguntados.pet.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;

    public HomeViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // The unchecked cast means asking this factory for any class other than StatusViewModel
        // only fails when the caller uses the result; every call builds new dependencies except
        // the clock.
        return (T) new StatusViewModel(Factory.INSTANCE.createGetStatus(this.context), Factory.INSTANCE.createFeedAction(this.context), Factory.INSTANCE.getClock(), Factory.INSTANCE.createPetEvents(this.context), Factory.INSTANCE.createStarve(this.context), Factory.INSTANCE.createLeave(this.context), Factory.INSTANCE.createAnalytics(this.context), Factory.INSTANCE.createErrorService(this.context), Factory.INSTANCE.createFoodPriceAction(this.context), PetModule.isV2Enabled());
    }
}
