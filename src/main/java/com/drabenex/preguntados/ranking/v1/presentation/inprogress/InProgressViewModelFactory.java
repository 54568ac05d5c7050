/*
 * Builds InProgressRankingViewModel instances with dependencies taken from the shared Factory and
 * PresentationFactory. The supplied Context feeds the analytics and the animation-flag
 * dependencies.
 */
package com.drabenex.preguntados.ranking.v1.presentation.inprogress;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v1.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v1.presentation.PresentationFactory;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public InProgressViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is not consulted, and this factory always returns an
        // InProgressRankingViewModel. It must only be used to request that class, or the unchecked
        // cast fails at the caller.
        return (T) new InProgressRankingViewModel(
                Factory.INSTANCE.createFindRanking(),
                PresentationFactory.INSTANCE.createShowInfoPointsButtonAnimation(this.context),
                Factory.INSTANCE.createGameClock().getClock(),
                Factory.INSTANCE.createAnalytics(this.context),
                Factory.INSTANCE.getErrorNotifier()
        );
    }
}
