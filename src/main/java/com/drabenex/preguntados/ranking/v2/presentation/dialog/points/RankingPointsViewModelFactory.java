/*
 * Builds the ranking points view model for a ViewModelProvider. It wires in league lookup,
 * points-event observation, the ranking repository, the end-season date repository and analytics,
 * all taken from the shared Factory.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog.points;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.RankingLifecycleCallbackViewModel;

public final class RankingPointsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  private final Context context;

  public RankingPointsViewModelFactory(Context context) {
    this.context = context;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Ignores modelClass and always returns a RankingLifecycleCallbackViewModel, so it only suits
    // requests for that class or a supertype. The context is passed only to the end-season date
    // repository and to analytics.
    return (T) new RankingLifecycleCallbackViewModel(
        Factory.INSTANCE.createFindCurrentLeague(),
        Factory.INSTANCE.createObserveRankingPointsEvent(),
        Factory.INSTANCE.getRankingRepository(),
        Factory.INSTANCE.createEndSeasonDateRepository(context),
        Factory.INSTANCE.createAnalytics(context)
    );
  }
}
