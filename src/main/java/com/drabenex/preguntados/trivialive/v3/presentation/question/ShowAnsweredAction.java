/*
 * A shared, stateless one-argument Kotlin function that puts a given AnswerButton into its
 * answered state through showAnswered and returns Unit.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowAnsweredAction extends Lambda implements Function1 {
   public static final ShowAnsweredAction INSTANCE = new ShowAnsweredAction();

   public final void apply(AnswerButton it) {
      it.showAnswered();
   }

   @Override
   public Object invoke(Object button) {
      this.apply((AnswerButton)button);
      return Unit.INSTANCE;
   }

   ShowAnsweredAction() {
      // Arity 1 matches the single button argument.
      super(1);
   }
}
