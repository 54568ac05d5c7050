/*
 * Keeps at most one question subject in memory for the lifetime of the instance. Each operation is
 * wrapped in a deferred Rx source, so reads and writes of the shared field happen only when the
 * caller subscribes, not when the method is called.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public final class InMemoryQuestionSubjectsRepository implements QuestionSubjectsRepository {

   /**
    * Null means nothing is stored, either from the start or after clear.
    */
   private QuestionSubject lastQuestionSubject;

   @Override
   public Maybe<QuestionSubject> get() {
      // When the field is null the Maybe completes empty instead of emitting, so callers see no
      // value rather than a null.
      Maybe<QuestionSubject> maybe = Maybe.fromCallable(new Callable<QuestionSubject>() {
         @Override
         public final QuestionSubject call() {
            return InMemoryQuestionSubjectsRepository.this.lastQuestionSubject;
         }
      });
      return maybe;
   }

   @Override
   public Completable clear() {
      Completable completable = Completable.fromAction(new Action() {
         @Override
         public final void run() {
            InMemoryQuestionSubjectsRepository.this.lastQuestionSubject = null;
         }
      });
      return completable;
   }

   @Override
   public Completable put(final QuestionSubject questionSubject) {
     Completable completable = Completable.fromAction(new Action() {
         @Override
         public final void run() {
            InMemoryQuestionSubjectsRepository.this.lastQuestionSubject = questionSubject;
         }
      });
     return completable;
   }
}
