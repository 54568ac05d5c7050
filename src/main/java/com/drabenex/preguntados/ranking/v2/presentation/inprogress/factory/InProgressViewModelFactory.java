/*
 * Builds the InProgressRankingViewModel for the provider. The ranking finder, refresh service,
 * clock, analytics and error notifier come from Factory, and the two button animations come from
 * PresentationFactory. The stored context is passed to the calls that take one.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.presentation.PresentationFactory;
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.InProgressRankingViewModel;

public final class InProgressViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public InProgressViewModelFactory(Context context) {
        super();
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The clock argument is taken from the game clock object through getClock(). modelClass is
        // not checked before the unchecked cast.
        InProgressRankingViewModel rankingViewModel = new InProgressRankingViewModel(Factory.INSTANCE.createFindRanking(), Factory.INSTANCE.getRefreshRankingService(), PresentationFactory.INSTANCE.createShowSeeLeaguesButtonAnimation(context), PresentationFactory.INSTANCE.createShowInfoPointsButtonAnimation(context)
                , Factory.INSTANCE.createGameClock().getClock(), Factory.INSTANCE.createAnalytics(this.context), Factory.INSTANCE.getErrorNotifier());
        return (T) rankingViewModel;
    }
}
