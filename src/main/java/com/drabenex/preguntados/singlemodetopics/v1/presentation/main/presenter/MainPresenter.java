package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.presenter;

import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the single-mode main screen. Every view call goes through runIfViewActive, so
 * nothing reaches a finishing view.
 */
public final class MainPresenter implements SingleModeMainContract.Presenter {

    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
    private final SingleModeMainContract.View view;

    public MainPresenter(SingleModeMainContract.View view,
                         MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
                         SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
                         MustShowCoinsMiniShop mustShowCoinsMiniShop) {
        // Each dependency is checked here so a null fails at construction rather than at first
        // use.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(mustShowRightAnswerMiniShop, "mustShowRightAnswerMiniShop");
        Intrinsics.checkParameterIsNotNull(setAsShownRightAnswerMiniShop, "setAsShownRightAnswerMiniShop");
        Intrinsics.checkParameterIsNotNull(mustShowCoinsMiniShop, "mustShowCoinsMiniShop");
        this.view = view;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
    }

    @Override
    public void evaluateMiniShops() {
        showMiniShops();
    }

    private void showMiniShops() {
        // The coins shop is checked before the right-answer shop, and both may be added in the
        // same call.
        showCoinsMiniShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private void showCoinsMiniShopIfNeeded() {
        if (mustShowCoinsMiniShop.invoke()) {
            runIfViewActive(new ShowCoinsMiniShopAction(this));
        }
    }

    public final SingleModeMainContract.View getView() {
        return view;
    }

    @Override
    public void onGameFinished(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        runIfViewActive(new GameFinishedAction(this, game));
    }

    @Override
    public void onNewGame(Game game, String category) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(category, "category");
        runIfViewActive(new NewGameAction(this, game, category));
    }

    private void showRightAnswerMiniShopIfNeeded() {
        // The right-answer shop is marked as shown before the view check, so it counts as shown
        // even when the view is finishing and nothing appears.
        if (mustShowRightAnswerMiniShop.execute()) {
            setAsShownRightAnswerMiniShop.execute();
            runIfViewActive(new ShowRightAnswerMiniShopAction(this));
        }
    }

    @Override
    public void showInterstitial() {
        runIfViewActive(new ShowInterstitialAction(this));
    }

    /**
     * Actions for an inactive view are dropped, not queued, so a later call does not replay them.
     */
    private void runIfViewActive(Function1<? super SingleModeMainContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

}
