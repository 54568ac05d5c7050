/*
 * A shared, stateless one-argument Kotlin function that marks a given AnswerButton as answered
 * incorrectly through showAnsweredIncorrect.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowIncorrectAnswerAction extends Lambda implements Function1 {
   public static final ShowIncorrectAnswerAction INSTANCE = new ShowIncorrectAnswerAction();

   public final void apply(AnswerButton it) {
      it.showAnsweredIncorrect();
   }

   @Override
   public Object invoke(Object button) {
      this.apply((AnswerButton)button);
      // Unit is returned because the Kotlin function type always yields a value.
      return Unit.INSTANCE;
   }

   ShowIncorrectAnswerAction() {
      super(1);
   }
}
