/*
 * Decides what the single-mode screen does when a game starts or ends, and forwards each decision
 * to the view only while the view reports itself active. On a finished game it first checks
 * whether to offer the coins mini shop, then the right-answer mini shop, marking that one as
 * shown, and then asks for the score screen. A new game goes straight to the game screen with no
 * shop checks. Each view call is wrapped in a small Function1 object and passed through one gate
 * method, so no call reaches an inactive view.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.triviathon.utils.coin.MustShowCoinsMiniShop;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.SetAsShownRightAnswerMiniShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleModeMainPresenter implements SingleModeWithImagesMainContract.Presenter {

    private final SingleModeWithImagesMainContract.View view;

    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;

    public SingleModeMainPresenter(SingleModeWithImagesMainContract.View view,
                                   MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
                                   SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
                                   MustShowCoinsMiniShop mustShowCoinsMiniShop) {

        this.view = view;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
    }

    /**
     * isActive is checked once per action at call time, so each of the up to three calls from
     * onGameFinished is gated separately; an action for an inactive view is dropped, not queued.
     */
    private void invokeIfViewActive(Function1<? super SingleModeWithImagesMainContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    private void showCoinsMiniShopIfNeeded() {
        // This use case is called through invoke() rather than execute(); when it returns false
        // nothing is sent to the view.
        if (mustShowCoinsMiniShop.invoke()) {

            final class ShowCoinsMiniShopAction extends Lambda implements Function1 {
                ShowCoinsMiniShopAction() {
                    super(1);
                }

                /**
                 * Ignores its argument and calls the presenter's own view field, which is the same
                 * object invokeIfViewActive passes in.
                 */
                public final void applyToView(SingleModeWithImagesMainContract.View it) {
                    view.showCoinsMiniShop();
                }

                @Override
                public Object invoke(Object view) {
                    applyToView((SingleModeWithImagesMainContract.View) view);
                    return Unit.INSTANCE;
                }
            }
            invokeIfViewActive(new ShowCoinsMiniShopAction());
        }
    }

    private void showMiniShopsIfNeeded() {
        // Coins shop first, then right-answer shop; both can be requested for the same finished
        // game.
        showCoinsMiniShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private void showRightAnswerMiniShopIfNeeded() {
        if (mustShowRightAnswerMiniShop.execute()) {
            // The shop is marked as shown before the active check below, so it is recorded as
            // shown even when the view is inactive and nothing is displayed.
            setAsShownRightAnswerMiniShop.execute();

            final class ShowRightAnswerMiniShopAction extends Lambda implements Function1 {
                ShowRightAnswerMiniShopAction() {
                    super(1);
                }

                public final void applyToView(SingleModeWithImagesMainContract.View it) {
                    view.showRightAnswerMiniShop();
                }

                @Override
                public Object invoke(Object view) {
                    applyToView((SingleModeWithImagesMainContract.View) view);
                    return Unit.INSTANCE;
                }
            }
            invokeIfViewActive(new ShowRightAnswerMiniShopAction());
        }
    }

    @Override
    public void onGameFinished(final Game game) {
        // Shop requests come before navigation, so with an active view the shop calls reach it
        // before goToScoreScreen.
        showMiniShopsIfNeeded();

        final class GoToScoreScreenAction extends Lambda implements Function1 {
            /**
             * Keeps the finished game so invoke can pass it on after construction.
             */
            Game game;

            GoToScoreScreenAction(Game game) {
                super(1);
                this.game = game;
            }

            public final void applyToView(SingleModeWithImagesMainContract.View it) {
                view.goToScoreScreen(game);
            }

            @Override
            public Object invoke(Object view) {
                applyToView((SingleModeWithImagesMainContract.View) view);
                return Unit.INSTANCE;
            }
        }
        invokeIfViewActive(new GoToScoreScreenAction(game));
    }

    @Override
    public void onNewGame(final Game game) {

        final class GoToGameScreenAction extends Lambda implements Function1 {
            Game game;

            GoToGameScreenAction(Game game) {
                super(1);
                this.game = game;
            }

            public final void applyToView(SingleModeWithImagesMainContract.View it) {
                view.goToGameScreen(game);
            }

            @Override
            public Object invoke(Object view) {
                applyToView((SingleModeWithImagesMainContract.View) view);
                return Unit.INSTANCE;
            }
        }
        // No shop checks here; only navigation to the game screen, gated like the rest.
        invokeIfViewActive(new GoToGameScreenAction(game));
    }
}
