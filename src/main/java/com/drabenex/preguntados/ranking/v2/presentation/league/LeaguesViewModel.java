/*
 * Loads the league list for a leagues screen and shows it through four observable events: the
 * data, a loading flag, a scroll index and a dismiss request. Creation records an analytics click
 * and posts loading true, and onCreate must then be called to start the load. findLeagues runs on
 * the io scheduler and its result arrives on the main thread. On success, the current league's
 * name is paired with the list, loading becomes false and that league's index is posted; on error,
 * or on closeClick, dismiss is posted.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v2.core.action.FindCurrentLeague;
import com.drabenex.preguntados.ranking.v2.core.action.FindLeagues;
import com.drabenex.preguntados.ranking.v2.core.domain.league.League;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LeaguesViewModel extends ViewModel {
   private final SingleLiveEvent<LeagueData> leagueData;
   private final SingleLiveEvent<Boolean> dismiss;
   private final SingleLiveEvent<Boolean> loading;
   private final SingleLiveEvent<Integer> scrollPosition;
   private final FindLeagues findLeagues;
   private final FindCurrentLeague findCurrentLeague;

   public final SingleLiveEvent<LeagueData> getLeagueData() {
      return this.leagueData;
   }

   public final SingleLiveEvent<Boolean> getDismiss() {
      return this.dismiss;
   }

   public final SingleLiveEvent<Boolean> getLoading() {
      return this.loading;
   }

   public final SingleLiveEvent<Integer> getScrollPosition() {
      return this.scrollPosition;
   }

   /**
    * Runs on the main thread via observeOn; findCurrentLeague is queried here, so the league it
    * returns is the one current when loading finishes. scrollPosition is posted after leagueData.
    */
   private final void onLeaguesLoaded(List<LeagueInfo> leagues) {
      League league = this.findCurrentLeague.invoke();
      this.leagueData.postValue(new LeagueData(league.getName(), leagues));
      this.loading.postValue(false);
      this.scrollToCurrentLeague(league, leagues);
   }

   // Posts the index of the current league, or -1 when it is not in the list.
   private final void scrollToCurrentLeague(League league, List<LeagueInfo> leagues) {
      Iterator<LeagueInfo> iterator = leagues.iterator();
      int index = 0;

      int position;
      while(true) {
         if (iterator.hasNext()) {
            LeagueInfo info = iterator.next();
            // Names are compared with !=, so a match needs the same reference.
            if (league.getName() != info.getName()) {
               ++index;
               continue;
            }

            position = index;
            break;
         }

         position = -1;
         break;
      }

      this.scrollPosition.postValue(position);
   }

   public final void closeClick() {
      this.dismiss.postValue(true);
   }

   public final void onCreate() {
      // subscribeBy takes the error callback first and the success callback second.
      Single leaguesSingle = findLeagues.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      SubscribersKt.subscribeBy(leaguesSingle, new LoadErrorCallback(), new LeaguesLoadedCallback());
   }

   /**
    * Success callback in Kotlin Function1 form: invoke casts the emitted value to a league list
    * and returns Unit.
    */
   private final class LeaguesLoadedCallback extends Lambda implements Function1 {
      LeaguesLoadedCallback() {
         super(1);
      }

      public final void onLeaguesReceived(List<LeagueInfo> leagues) {
         LeaguesViewModel model = LeaguesViewModel.this;
         model.onLeaguesLoaded(leagues);
      }

      @Override
      public Object invoke(Object result) {
         this.onLeaguesReceived((List<LeagueInfo>)result);
         return Unit.INSTANCE;
      }
   }

   /**
    * Error callback: any failure of findLeagues posts dismiss true; the throwable is not read.
    */
   private final class LoadErrorCallback extends Lambda implements Function1 {
      LoadErrorCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object error) {
         this.invoke((Throwable)error);
         return Unit.INSTANCE;
      }

      public final void invoke(Throwable it) {
         LeaguesViewModel.this.getDismiss().postValue(true);
      }
   }

   /**
    * Analytics is tracked once per ViewModel instance, before any load starts.
    */
   public LeaguesViewModel(FindLeagues findLeagues, FindCurrentLeague findCurrentLeague, RankingAnalytics analyticsTracker) {
      super();
      this.findLeagues = findLeagues;
      this.findCurrentLeague = findCurrentLeague;
      this.leagueData = new SingleLiveEvent<>();
      this.dismiss = new SingleLiveEvent<>();
      this.loading = new SingleLiveEvent<>();
      this.scrollPosition = new SingleLiveEvent<>();
      analyticsTracker.trackClickLeagues();
      this.loading.postValue(true);
   }
}
