/*
 * Maps a game and a question index to the question at that index, serving as the combining
 * function that merges the game stream with the index stream.
 */
package com.drabenex.triviaintro.presentation;

import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.model.Question;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class QuestionSelector<T1, T2, R> implements BiFunction {

   public static final QuestionSelector INSTANCE = new QuestionSelector<>();

   /**
    * Indexes 0 to 5 arrive here, so the game's question list needs six entries for get to succeed.
    */
   public final Question selectQuestion(Game game, int index) {
      Intrinsics.checkParameterIsNotNull(game, "game");
      return game.getQuestions().get(index);
   }

   @Override
   public Object apply(Object game, Object index) {
      return this.selectQuestion((Game)game, ((Number)index).intValue());
   }

}
