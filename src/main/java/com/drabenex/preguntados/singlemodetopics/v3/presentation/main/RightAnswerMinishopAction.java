/*
 * Action that MainActivity runs with its fragment manager to show the right-answer mini-shop. It
 * builds the mini-shop, subscribes on the default schedulers, and shows the resulting dialog
 * through ShowMinishopDialogConsumer. On error it falls back to the V1 mini-shop through
 * MinishopErrorConsumer, which is why the activity reference is kept.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.main;

import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RightAnswerMinishopAction extends Lambda implements Function1 {
   public final void showRightAnswerMinishop(FragmentManager fragmentManager) {
      Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
      SchedulerExtensionsKt.onDefaultSchedulers(MinishopModule.createMinishop("RIGHT_ANSWER")).subscribe((Consumer)(new ShowMinishopDialogConsumer(fragmentManager)), (Consumer)(new MinishopErrorConsumer(this)));
   }
   @Override
   public Object invoke(Object fragmentManager) {
      this.showRightAnswerMinishop((FragmentManager)fragmentManager);
      return Unit.INSTANCE;
   }
   RightAnswerMinishopAction(MainActivity activity) {
      super(1);
      this.activity = activity;
   }
   final MainActivity activity;
}
