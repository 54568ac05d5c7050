/*
 * Supplies one shared RxJava Action that does nothing when run.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
   public static final NoOpAction INSTANCE = new NoOpAction();

   /**
    * Private, so INSTANCE stays the only instance.
    */
   private NoOpAction() {
   }

   @Override
   public final void run() {
   }
}
