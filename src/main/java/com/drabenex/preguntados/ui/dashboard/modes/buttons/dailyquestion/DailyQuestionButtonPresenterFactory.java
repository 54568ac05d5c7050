/*
 * Singleton that builds a presenter for a given button view. It pairs a new feature toggle service
 * from ToggleFactory with the cached feature status observable from the features service. Each
 * call builds a new presenter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

public final class DailyQuestionButtonPresenterFactory {
   public static final DailyQuestionButtonPresenterFactory INSTANCE = new DailyQuestionButtonPresenterFactory();

   private DailyQuestionButtonPresenterFactory() {
   }

   public final DailyQuestionButtonContract$Presenter create(DailyQuestionButtonContract$View view) {
      return new DailyQuestionButtonPresenter(view, ToggleFactory.Companion.createFeatureToggleService(), FeaturesServiceFactory.create().getCachedFeatureStatusObservable());
   }
}
