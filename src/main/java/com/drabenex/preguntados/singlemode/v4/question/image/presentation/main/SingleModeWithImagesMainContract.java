/*
 * Defines the contract between the single-mode host screen and its presenter: the presenter
 * reports new and finished games, and the view navigates, opens mini shops and reports whether it
 * is active.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.main;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

public interface SingleModeWithImagesMainContract {
   public interface View {
      void goToGameScreen(Game game);

      void goToScoreScreen(Game game);

      void showCoinsMiniShop();

      void showRightAnswerMiniShop();

      boolean isActive();
   }

   public interface Presenter {
      void onNewGame(Game game);

      void onGameFinished(Game game);
   }
}
