/*
 * Completion callback for the teaser countdown; when invoked, it asks the view model to show the
 * pre-show. It takes the game id from schedule and passes gameSchedule to the stage and game
 * subscriptions. NavigationViewModel builds it with the same schedule for both fields.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScheduleStarter extends Lambda implements Function0 {

   final GameSchedule schedule;
   final NavigationViewModel viewModel;
   final GameSchedule gameSchedule;

   ScheduleStarter(GameSchedule schedule, NavigationViewModel viewModel,
         GameSchedule gameSchedule) {
      super(0);
      this.schedule = schedule;
      this.viewModel = viewModel;
      this.gameSchedule = gameSchedule;
   }

   @Override
   public Object invoke() {
      invokeStarter();
      return Unit.INSTANCE;
   }

   /**
    * Calls showPreShow, which posts the PreShow stage and subscribes to the game's event streams.
    */
   public final void invokeStarter() {
      viewModel.showPreShow(schedule.getGameId(), gameSchedule);
   }
}
