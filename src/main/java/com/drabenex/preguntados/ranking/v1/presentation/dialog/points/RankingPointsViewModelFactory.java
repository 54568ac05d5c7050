/*
 * Builds a RankingViewModel from the ranking module's Factory, giving it the points and season-end
 * event observers and an analytics tracker made from the stored Context. Whatever class is
 * requested, it returns a RankingViewModel cast to that type.
 */
package com.drabenex.preguntados.ranking.v1.presentation.dialog.points;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v1.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v1.presentation.dialog.RankingViewModel;

public final class RankingPointsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;

    public RankingPointsViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new RankingViewModel(Factory.INSTANCE.createObserveRankingPointsEvent(), Factory.INSTANCE.createObserveSeasonEndEvent(), Factory.INSTANCE.createAnalytics(this.context));
    }
}
