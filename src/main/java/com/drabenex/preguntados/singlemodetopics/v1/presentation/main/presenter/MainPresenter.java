/*
 * Decides whether the single-mode main screen should show the coins and right-answer mini shops,
 * and passes game start, game end and interstitial requests on to the view. Every view call is
 * wrapped in a small Function1 action object and sent through runIfViewActive. That method runs
 * the action only while view.isActive() is true; otherwise the call is dropped and not queued. The
 * action classes keep a reference to this presenter and reach the view through getView, which
 * returns the same instance that runIfViewActive passes to invoke.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.presenter;

import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainPresenter implements SingleModeMainContract.Presenter {

    /**
     * Asked through invoke() on each evaluateMiniShops call; the right-answer check uses execute()
     * instead.
     */
    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
    private final SingleModeMainContract.View view;

    public MainPresenter(SingleModeMainContract.View view,
                         MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
                         SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
                         MustShowCoinsMiniShop mustShowCoinsMiniShop) {
        // All four checks run before any field is assigned, so a null argument throws and no
        // half-built presenter exists.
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
        // The coins shop is checked first, then the right-answer shop; if both checks pass, one
        // call shows both.
        showCoinsMiniShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private void showCoinsMiniShopIfNeeded() {
        if (mustShowCoinsMiniShop.invoke()) {
            runIfViewActive(new ShowCoinsMiniShopAction(this));
        }
    }

    /**
     * Used by the action classes below to reach the view.
     */
    public final SingleModeMainContract.View getView() {
        return view;
    }

    @Override
    public void onGameFinished(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        // If the view is no longer active, the move to the score screen is skipped without error.
        runIfViewActive(new GameFinishedAction(this, game));
    }

    @Override
    public void onNewGame(Game game, String category) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(category, "category");
        runIfViewActive(new NewGameAction(this, game, category));
    }

    private void showRightAnswerMiniShopIfNeeded() {
        if (mustShowRightAnswerMiniShop.execute()) {
            // The shop is marked as shown before the view check and apart from it, so the mark is
            // set even when runIfViewActive then skips the view call.
            setAsShownRightAnswerMiniShop.execute();
            runIfViewActive(new ShowRightAnswerMiniShopAction(this));
        }
    }

    @Override
    public void showInterstitial() {
        runIfViewActive(new ShowInterstitialAction(this));
    }

    /**
     * This is the only path to the view in this presenter; the check is made at call time, with no
     * retry later.
     */
    private void runIfViewActive(Function1<? super SingleModeMainContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

}

/**
 * Run through runIfViewActive when the coins mini shop must show: the presenter's view shows it.
 */
final class ShowCoinsMiniShopAction implements Function1<SingleModeMainContract.View, Unit> {
    /**
     * Back-reference used only to get the view through getView.
     */
    private final MainPresenter presenter;

    ShowCoinsMiniShopAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(SingleModeMainContract.View view) {
        this.presenter.getView().showCoinsMiniShop();
        // Unit.INSTANCE is returned because Function1 requires a value; runIfViewActive ignores
        // it.
        return Unit.INSTANCE;
    }
}

/**
 * Run through runIfViewActive when the right answers mini shop must show: the presenter's view shows it.
 */
final class ShowRightAnswerMiniShopAction implements Function1<SingleModeMainContract.View, Unit> {
    private final MainPresenter presenter;

    ShowRightAnswerMiniShopAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(SingleModeMainContract.View view) {
        this.presenter.getView().showRightAnswerMiniShop();
        return Unit.INSTANCE;
    }
}

/**
 * Run through runIfViewActive when an interstitial is asked for: the presenter's view shows it.
 */
final class ShowInterstitialAction implements Function1<SingleModeMainContract.View, Unit> {
    private final MainPresenter presenter;

    ShowInterstitialAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(SingleModeMainContract.View view) {
        this.presenter.getView().showInterstitial();
        return Unit.INSTANCE;
    }
}

/**
 * Run through runIfViewActive when a game ends: the presenter's view goes to its score screen.
 */
final class GameFinishedAction implements Function1<SingleModeMainContract.View, Unit> {
    private final MainPresenter presenter;
    /**
     * Captured when onGameFinished runs and passed unchanged to goToScoreScreen.
     */
    private final Game game;

    GameFinishedAction(MainPresenter presenter, Game game) {
        this.presenter = presenter;
        this.game = game;
    }

    @Override
    public Unit invoke(SingleModeMainContract.View view) {
        this.presenter.getView().goToScoreScreen(this.game);
        return Unit.INSTANCE;
    }
}

/**
 * Run through runIfViewActive when a game starts: the presenter's view goes to its game screen for
 * the category.
 */
final class NewGameAction implements Function1<SingleModeMainContract.View, Unit> {
    private final MainPresenter presenter;
    private final Game game;
    /**
     * Captured together with the game in onNewGame and forwarded unchanged to goToGameScreen.
     */
    private final String category;

    NewGameAction(MainPresenter presenter, Game game, String category) {
        this.presenter = presenter;
        this.game = game;
        this.category = category;
    }

    @Override
    public Unit invoke(SingleModeMainContract.View view) {
        this.presenter.getView().goToGameScreen(this.game, this.category);
        return Unit.INSTANCE;
    }
}
