/*
 * Turns single-mode game lifecycle events into navigation on the view. A new game opens the game
 * screen. A finished game first checks whether the coins and right-answer mini-shops should
 * appear, then opens the score screen. Every view call goes through notifyActiveView, so nothing
 * reaches a view that reports itself inactive.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.main.presenter;

import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleModeMainPresenter implements SingleModeMainContract.Presenter {

    private final SingleModeMainContract.View view;

    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;

    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;

    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;

    public SingleModeMainPresenter(
            SingleModeMainContract.View view,
            MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
            SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
            MustShowCoinsMiniShop mustShowCoinsMiniShop) {
        this.view = view;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
    }

    public SingleModeMainContract.View getView() {
        return view;
    }

    @Override
    public void onGameFinished(Game game) {
        showMiniShops();
        notifyActiveView(v -> {
            v.goToScoreScreen(game);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onNewGame(Game game) {
        notifyActiveView(v -> {
            v.goToGameScreen(game);
            return Unit.INSTANCE;
        });
    }

    private void showMiniShops() {
        showCoinsMiniShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private void showCoinsMiniShopIfNeeded() {
        if (mustShowCoinsMiniShop.invoke()) {
            notifyActiveView(v -> {
                v.showCoinsMiniShop();
                return Unit.INSTANCE;
            });
        }
    }

    private void showRightAnswerMiniShopIfNeeded() {
        // The shown flag is set before the active-view check and does not depend on it, so it is
        // recorded even when the view is inactive and nothing appears.
        if (mustShowRightAnswerMiniShop.execute()) {
            setAsShownRightAnswerMiniShop.execute();
            notifyActiveView(v -> {
                v.showRightAnswerMiniShop();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * This is the single guard for all view calls. The lambdas return Unit.INSTANCE because they
     * are Kotlin Function1 values. When the view is inactive, the action is silently dropped.
     */
    private void notifyActiveView(Function1<? super SingleModeMainContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }
}
