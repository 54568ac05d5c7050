/*
 * A ViewModelProvider factory that holds the match dependencies and builds a MatchViewModel from
 * them whenever it is asked. It passes null for the countdown timer with defaults mask 8. In the
 * default-arguments constructor, 8 & 8 is non-zero, so each view model gets its own new
 * CountdownTimer rather than the null value.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v1.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.GetNextQuestion;
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers;
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswer;
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;

public final class MatchViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   private final MatchEventBus matchEventBus;
   private final GetPlayers getPlayers;
   private final Clock clock;
   private final AnswerQuestion answerQuestion;
   private final GetNextQuestion getNextQuestion;
   private final EconomyService economyService;
   private final UseRightAnswer useRightAnswer;

   public MatchViewModelFactory(MatchEventBus matchEventBus, GetPlayers getPlayers, Clock clock, AnswerQuestion answerQuestion, GetNextQuestion getNextQuestion, EconomyService economyService, UseRightAnswer useRightAnswer) {
      super();
      this.matchEventBus = matchEventBus;
      this.getPlayers = getPlayers;
      this.clock = clock;
      this.answerQuestion = answerQuestion;
      this.getNextQuestion = getNextQuestion;
      this.economyService = economyService;
      this.useRightAnswer = useRightAnswer;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // modelClass is ignored: every request yields a MatchViewModel, and the unchecked cast to T
      // fails at the caller if another type was requested.
      Object viewModel = new MatchViewModel(this.matchEventBus, this.getPlayers, this.clock, null, this.answerQuestion, this.getNextQuestion, this.economyService, this.useRightAnswer, 8, null);
      return (T) viewModel;
   }
}
