/*
 * Supplies a new InMemoryAnswers as the creator that
 * SingleModeFactory.Companion.getAnswersRepository passes to InstanceCache.instance.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.InMemoryAnswers;

final class InMemoryAnswersCreator implements InstanceCache.CreateInstance {
   /**
    * The single shared creator is set once in the static block, and this is the value handed to
    * InstanceCache.
    */
   public static final InMemoryAnswersCreator INSTANCE;

   static {
      InMemoryAnswersCreator instance = new InMemoryAnswersCreator();
      INSTANCE = instance;
   }

   public final InMemoryAnswers createInMemoryAnswers() {
      return new InMemoryAnswers();
   }

   @Override
   public Object run() {
      return this.createInMemoryAnswers();
   }
}
