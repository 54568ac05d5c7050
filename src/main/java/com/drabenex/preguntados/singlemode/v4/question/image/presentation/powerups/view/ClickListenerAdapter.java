/*
 * Adapts a Kotlin one-argument function into an Android click listener, passing each clicked view
 * to it and ignoring its return value.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ClickListenerAdapter implements View.OnClickListener {

  /**
   * Raw type, so nothing at compile time checks that the function accepts a View argument.
   */
  private final Function1 function;

  ClickListenerAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final void onClick(View view) {
    this.function.invoke(view);
  }
}
