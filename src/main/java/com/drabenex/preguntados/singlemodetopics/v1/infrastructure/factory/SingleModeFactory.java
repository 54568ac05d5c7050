/*
 * Gives static entry points to the single-mode topics presenter builders by forwarding to a
 * companion instance created when the class is initialized. The same Companion field is how
 * GameControllerCreator reaches the answers repository.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.button.SingleModeTopicsButtonContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

public final class SingleModeFactory {
   /**
    * It is created once during class initialization with a null marker; the marker constructor
    * ignores that argument.
    */
   public static final SingleModeFactory$Companion Companion = new SingleModeFactory$Companion(null);

   /**
    * The call is forwarded unchanged, so the companion's toggle service and analytics are rebuilt
    * on each call.
    */
   public static final SingleModeTopicsButtonContract.Presenter createSingleModeButtonPresenter(SingleModeTopicsButtonContract.View view, Context context) {
      return Companion.createSingleModeButtonPresenter(view, context);
   }

   // Static shortcuts for the Kotlin screens (the info and score fragments).
   public static SingleModeInfoContract$Presenter createInfoPresenter(SingleModeInfoContract$View view, SingleModeMainContract.View mainView, Context context) {
      return Companion.createInfoPresenter(view, mainView, context);
   }

   public static SingleModeScoreContract$Presenter createScorePresenter(SingleModeScoreContract$View view, Game game, SingleModeMainContract.View mainView, Context context) {
      // The Game and views are passed through as given; the companion builds the score presenter
      // around them.
      return Companion.createScorePresenter(view, game, mainView, context);
   }
}
