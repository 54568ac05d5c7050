/*
 * Error callback of the presenter's feature-status subscription. The throwable goes through the
 * presenter accessor to logError, so a failed status stream only writes a log and leaves the
 * button as it was.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import io.reactivex.functions.Consumer;

final class DailyQuestionButtonPresenter$StatusErrorObserver<T> implements Consumer {
   final DailyQuestionButtonPresenter presenter;

   DailyQuestionButtonPresenter$StatusErrorObserver(DailyQuestionButtonPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Object value) {
      this.onStatusError((Throwable)value);
   }

   public final void onStatusError(Throwable error) {
      DailyQuestionButtonPresenter presenter = this.presenter;
      DailyQuestionButtonPresenter.access$onError(presenter, error);
   }
}
