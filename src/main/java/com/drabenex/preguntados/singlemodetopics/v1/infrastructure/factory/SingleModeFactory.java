package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.button.SingleModeTopicsButtonContract;

/**
 * Java-facing entry point with no state of its own. The button presenter is built by the single
 * Companion instance created here.
 */
public final class SingleModeFactory {
   public static final SingleModeFactory$Companion Companion = new SingleModeFactory$Companion(null);

   public static final SingleModeTopicsButtonContract.Presenter createSingleModeButtonPresenter(SingleModeTopicsButtonContract.View view, Context context) {
      return Companion.createSingleModeButtonPresenter(view, context);
   }
}
