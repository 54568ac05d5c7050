/*
 * Supplies NextLeagueViewModel instances to the ViewModel provider, with every dependency taken
 * from Factory.INSTANCE; the context is kept only to create the analytics object.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.nextleague;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

public final class NextLeagueViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public NextLeagueViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted. The session configuration serves as PlayerInfoService and
        // the game clock as ClockService.
        return (T) new NextLeagueViewModel(Factory.INSTANCE.createFindRanking(),
                Factory.INSTANCE.getRefreshRankingService(),
                Factory.INSTANCE.createSessionConfiguration(),
                Factory.INSTANCE.createGameClock(),
                Factory.INSTANCE.createAnalytics(context));
    }
}
