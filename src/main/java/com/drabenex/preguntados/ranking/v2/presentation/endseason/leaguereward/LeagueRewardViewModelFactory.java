/*
 * Lets the ViewModel provider build a LeagueRewardViewModel with dependencies taken from
 * Factory.INSTANCE; the context is kept only to create the analytics object.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.leaguereward;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

public final class LeagueRewardViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public LeagueRewardViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted, so this builds a LeagueRewardViewModel for any request, and
        // the session configuration serves as its PlayerInfoService.
        return (T) new LeagueRewardViewModel(Factory.INSTANCE.createFindRanking(),
                Factory.INSTANCE.getNavigationEvents(),
                Factory.INSTANCE.createSessionConfiguration(),
                Factory.INSTANCE.createAnalytics(context));
    }
}
