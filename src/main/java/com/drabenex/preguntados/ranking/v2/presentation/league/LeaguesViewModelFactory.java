/*
 * Builds LeaguesViewModel with the leagues lookup, current league lookup and analytics that
 * Factory creates, passing the stored context to the two that take one.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

public final class LeaguesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   private final Context context;

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // modelClass is not consulted; a LeaguesViewModel is returned for every request through an
      // unchecked cast.
      return (T)(new LeaguesViewModel(Factory.INSTANCE.createFindLeagueAction(this.context), Factory.INSTANCE.createFindCurrentLeague(), Factory.INSTANCE.createAnalytics(this.context)));
   }

   public LeaguesViewModelFactory(Context context) {
      super();
      this.context = context;
   }
}
