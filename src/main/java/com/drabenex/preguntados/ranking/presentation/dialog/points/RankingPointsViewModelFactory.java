/*
 * Supplies the RankingViewModel for an activity's ViewModelProvider, wiring it with both event
 * observers and an analytics tracker from the ranking Factory; the analytics tracker is built from
 * the stored Context.
 */
package com.drabenex.preguntados.ranking.presentation.dialog.points;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.infrastructure.Factory;
import com.drabenex.preguntados.ranking.presentation.dialog.RankingViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RankingPointsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;

    public RankingPointsViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        return (T) new RankingViewModel(
                Factory.INSTANCE.createObserveRankingPointsEvent(),
                Factory.INSTANCE.createObserveSeasonEndEvent(),
                Factory.INSTANCE.createAnalytics(this.context));
    }
}
