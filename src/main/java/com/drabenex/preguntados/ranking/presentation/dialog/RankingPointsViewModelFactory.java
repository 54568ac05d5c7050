/*
 * Builds the ranking-points view model for a ViewModelProvider. create ignores modelClass and
 * always returns a RankingPointsViewModel cast to T, wired with the event observer and the
 * analytics from Factory.INSTANCE, with the analytics made from the stored context.
 */
package com.drabenex.preguntados.ranking.presentation.dialog;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.infrastructure.Factory;

public final class RankingPointsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public RankingPointsViewModelFactory(Context context) {
        super();
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new RankingPointsViewModel(Factory.INSTANCE.createObserveRankingPointsEvent(), Factory.INSTANCE.createAnalytics(context));
    }
}
