/*
 * Success callback of the toggle lookup that the presenter starts when it finds a daily question
 * feature. It keeps that feature so the button can be shown with the feature's notification count
 * when the toggle is enabled. A false result hides the button.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.features.core.domain.Feature;

final class DailyQuestionButtonPresenter$ToggleEnabledObserver<T> implements Consumer {
   final Feature feature;
   final DailyQuestionButtonPresenter presenter;

   DailyQuestionButtonPresenter$ToggleEnabledObserver(DailyQuestionButtonPresenter presenter, Feature feature) {
      this.presenter = presenter;
      this.feature = feature;
   }

   @Override
   public void accept(Object value) {
      this.onToggleEnabled((Boolean)value);
   }

   public final void onToggleEnabled(Boolean toggleEnabled) {
      if(toggleEnabled.booleanValue()) {
         DailyQuestionButtonPresenter.access$showButton(this.presenter, this.feature.getNotificationCount());
      } else {
         this.presenter.hideButton();
      }

   }
}
