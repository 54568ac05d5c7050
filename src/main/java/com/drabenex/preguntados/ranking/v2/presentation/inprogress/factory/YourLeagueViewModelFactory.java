/*
 * Creates a YourLeagueViewModel for the provider from Factory's ranking finder, analytics and
 * error notifier, plus RankingModuleV4's ranking variants. Because that view model loads its
 * ranking in its constructor, the lookup runs inside create.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.RankingModuleV4;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.YourLeagueViewModel;

public final class YourLeagueViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public YourLeagueViewModelFactory(Context context) {
        super();
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so a request for any other class still returns this view model.
        YourLeagueViewModel yourLeagueViewModel = new YourLeagueViewModel(Factory.INSTANCE.createFindRanking(), Factory.INSTANCE.createAnalytics(context), Factory.INSTANCE.getErrorNotifier(), RankingModuleV4.INSTANCE.getRankingVariants());
        return (T) yourLeagueViewModel;
    }
}
