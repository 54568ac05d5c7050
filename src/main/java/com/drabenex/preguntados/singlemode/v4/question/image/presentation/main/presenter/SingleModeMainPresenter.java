/*
 * Routes game start and end events to the main single-mode view, dropping any view call made while
 * the view reports itself inactive. When a game finishes it first checks the coins and
 * right-answer mini shop conditions, then sends the view to the score screen, so a shop can open
 * along with that navigation.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.presenter;

import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleModeMainPresenter implements SingleModeWithImagesMainContract.Presenter {
   private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
   private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
   private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
   private final SingleModeWithImagesMainContract.View view;

   public void onNewGame(final Game game) {
      // Each lambda ignores its argument and reaches the view through getView(), which returns the
      // same field that withActiveView tested.
      this.withActiveView(new Function1<SingleModeWithImagesMainContract.View, Unit>() {
         public Unit invoke(SingleModeWithImagesMainContract.View it) {
            SingleModeMainPresenter.this.getView().goToGameScreen(game);
            return Unit.INSTANCE;
         }
      });
   }

   public void onGameFinished(final Game game) {
      // Shops are checked before navigating, so when both conditions hold the view gets
      // showCoinsMiniShop, showRightAnswerMiniShop and goToScoreScreen in that order.
      this.showMiniShopsIfNeeded();
      this.withActiveView(new Function1<SingleModeWithImagesMainContract.View, Unit>() {
         public Unit invoke(SingleModeWithImagesMainContract.View it) {
            SingleModeMainPresenter.this.getView().goToScoreScreen(game);
            return Unit.INSTANCE;
         }
      });
   }

   // Runs the action only while the view is still active
   private final void withActiveView(Function1<? super SingleModeWithImagesMainContract.View, Unit> action) {
      // isActive is read on every call, so a view that goes inactive partway through
      // onGameFinished skips only the later calls.
      if (this.view.isActive()) {
         action.invoke(this.view);
      }

   }

   private final void showCoinsMiniShopIfNeeded() {
      if (this.mustShowCoinsMiniShop.invoke()) {
         this.withActiveView(new Function1<SingleModeWithImagesMainContract.View, Unit>() {
            public Unit invoke(SingleModeWithImagesMainContract.View it) {
               SingleModeMainPresenter.this.getView().showCoinsMiniShop();
               return Unit.INSTANCE;
            }
         });
      }

   }

   private final void showRightAnswerMiniShopIfNeeded() {
      if (this.mustShowRightAnswerMiniShop.execute()) {
         // The shop is marked shown before the active check, so it is recorded as shown even when
         // the view is inactive and nothing appears.
         this.setAsShownRightAnswerMiniShop.execute();
         this.withActiveView(new Function1<SingleModeWithImagesMainContract.View, Unit>() {
            public Unit invoke(SingleModeWithImagesMainContract.View it) {
               SingleModeMainPresenter.this.getView().showRightAnswerMiniShop();
               return Unit.INSTANCE;
            }
         });
      }

   }

   private final void showMiniShopsIfNeeded() {
      // Coins come first; the two checks are independent, so either, both or neither shop may be
      // shown.
      this.showCoinsMiniShopIfNeeded();
      this.showRightAnswerMiniShopIfNeeded();
   }

   public final SingleModeWithImagesMainContract.View getView() {
      return this.view;
   }

   /**
    * All collaborators come from the caller, so the presenter builds nothing of its own.
    */
   public SingleModeMainPresenter(SingleModeWithImagesMainContract.View view, MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop, SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop, MustShowCoinsMiniShop mustShowCoinsMiniShop) {
      this.view = view;
      this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
      this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
      this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
   }
}
