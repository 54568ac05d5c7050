/*
 * Supplies the GameController for InstanceCache.instance. The controller is built around the
 * InMemoryAnswers repository, which is fetched through SingleModeFactory.Companion and passed in
 * as its AnswersRepository.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.AnswersRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.GameController;

final class GameControllerCreator implements InstanceCache.CreateInstance {
   public static final GameControllerCreator INSTANCE;

   static {
      GameControllerCreator instance = new GameControllerCreator();
      INSTANCE = instance;
   }

   public final GameController createGameController() {
      // The answers repository comes from InstanceCache through the companion, not from a new
      // InMemoryAnswers, so the controller and any other caller of getAnswersRepository make the
      // same lookup.
      InMemoryAnswers answers = SingleModeFactory.Companion.getAnswersRepository();
      return new GameController((AnswersRepository)answers);
   }

   @Override
   public Object run() {
      return this.createGameController();
   }
}
