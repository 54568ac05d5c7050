/*
 * A shared, stateless one-argument Kotlin function that marks a given AnswerButton as answered
 * correctly through showAnsweredCorrect and returns Unit.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowCorrectAnswerAction extends Lambda implements Function1 {
   public static final ShowCorrectAnswerAction INSTANCE = new ShowCorrectAnswerAction();

   public final void apply(AnswerButton it) {
      it.showAnsweredCorrect();
   }

   @Override
   public Object invoke(Object button) {
      // A non-AnswerButton argument fails this cast with ClassCastException.
      this.apply((AnswerButton)button);
      return Unit.INSTANCE;
   }

   ShowCorrectAnswerAction() {
      super(1);
   }
}
