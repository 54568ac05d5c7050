/*
 * Supplies a new MemoryQuestionsRepository as the creator that the companion's
 * getQuestionRepository passes to InstanceCache.instance, keyed by that class.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.MemoryQuestionsRepository;

final class MemoryQuestionsRepositoryCreator implements InstanceCache.CreateInstance {
   public static final MemoryQuestionsRepositoryCreator INSTANCE;

   static {
      MemoryQuestionsRepositoryCreator instance = new MemoryQuestionsRepositoryCreator();
      INSTANCE = instance;
   }

   public final MemoryQuestionsRepository createMemoryQuestionsRepository() {
      return new MemoryQuestionsRepository();
   }

   @Override
   public Object run() {
      // run is the CreateInstance entry point and returns a fresh, empty repository on every call;
      // the typed method gives the same result.
      return this.createMemoryQuestionsRepository();
   }
}
