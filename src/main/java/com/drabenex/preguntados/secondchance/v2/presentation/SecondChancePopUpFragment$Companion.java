/*
 * Factory holder for the dialog. newInstance builds a fragment marked not cancelable, so the back
 * key and touches outside do not dismiss it.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SecondChancePopUpFragment$Companion {
   private SecondChancePopUpFragment$Companion() {
   }

   /**
    * The marker argument is ignored; it only gives a public constructor that delegates to the
    * private one.
    */
   public SecondChancePopUpFragment$Companion(DefaultConstructorMarker marker) {
      this();
   }

   public final SecondChancePopUpFragment newInstance() {
      SecondChancePopUpFragment fragment = new SecondChancePopUpFragment();
      fragment.setCancelable(false);
      return fragment;
   }
}
