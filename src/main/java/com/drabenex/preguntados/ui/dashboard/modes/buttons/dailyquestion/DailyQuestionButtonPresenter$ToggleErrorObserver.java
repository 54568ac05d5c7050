/*
 * Error callback of the toggle lookup Single. The failure goes through the presenter accessor to
 * logError, so the button keeps whatever visibility it had before the lookup failed.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import io.reactivex.functions.Consumer;

final class DailyQuestionButtonPresenter$ToggleErrorObserver<T> implements Consumer {
   final DailyQuestionButtonPresenter presenter;

   DailyQuestionButtonPresenter$ToggleErrorObserver(DailyQuestionButtonPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Object value) {
      this.onToggleError((Throwable)value);
   }

   public final void onToggleError(Throwable error) {
      DailyQuestionButtonPresenter presenter = this.presenter;
      DailyQuestionButtonPresenter.access$onError(presenter, error);
   }
}
