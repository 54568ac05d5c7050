/*
 * Builds WelcomeViewModel from an Android context and a session configuration. It gets the three
 * actions, analytics and the economy service from DailyQuestionFactory and pairs them with a new
 * LocalClock. create ignores modelClass and always returns a WelcomeViewModel cast to T.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v3.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.LocalClock;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration;

public final class WelcomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   private final Context context;
   private final SessionConfiguration configuration;

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)(new WelcomeViewModel(DailyQuestionFactory.INSTANCE.createFindDailyQuestion(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createPlayDailyQuestion(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createReplayDailyQuestion(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createAnalytics(this.context), DailyQuestionFactory.INSTANCE.createEconomyService(), new LocalClock()));
   }

   /**
    * Only stores its arguments, so each create call builds a fresh set of dependencies.
    */
   public WelcomeViewModelFactory(Context context, SessionConfiguration configuration) {
      super();
      this.context = context;
      this.configuration = configuration;
   }
}
