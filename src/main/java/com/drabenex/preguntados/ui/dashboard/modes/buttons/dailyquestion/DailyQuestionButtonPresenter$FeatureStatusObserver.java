/*
 * Success callback of the presenter's feature-status subscription. Each emitted value is cast to
 * FeatureStatusEvent and passed through the presenter's static accessor to handleFeatureStatus.
 * That method picks out the daily question feature and starts a fresh toggle lookup for it. A
 * value of any other type fails the cast with a ClassCastException.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

final class DailyQuestionButtonPresenter$FeatureStatusObserver<T> implements Consumer {
   final DailyQuestionButtonPresenter presenter;

   DailyQuestionButtonPresenter$FeatureStatusObserver(DailyQuestionButtonPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Object value) {
      this.onFeatureStatus((FeatureStatusEvent)value);
   }

   public final void onFeatureStatus(FeatureStatusEvent event) {
      DailyQuestionButtonPresenter presenter = this.presenter;
      DailyQuestionButtonPresenter.access$onFeatureStatusEventReceived(presenter, event);
   }
}
