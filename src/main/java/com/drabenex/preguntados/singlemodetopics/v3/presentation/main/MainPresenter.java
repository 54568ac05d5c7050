/*
 * Presenter for the single-mode topics screen: it turns new-game and finished-game events into
 * navigation on the view and decides which mini-shops to show. Every view call goes through
 * runIfViewActive, so nothing reaches a view that is finishing. evaluateMiniShops checks the coins
 * shop first and then the right-answer shop, and both can show in the same pass. The right-answer
 * shop is marked as shown before the view is checked, so it stays marked even when the view is
 * inactive and nothing appears.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.main;

import com.drabenex.preguntados.minishop.core.action.IsRightAnswerMinishopV2Enabled;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainPresenter implements MainContract.Presenter {

    /**
     * Screen the presenter drives; getView exposes it to the local action classes.
     */
    private final MainContract.View view;

    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;

    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;

    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;

    private final IsRightAnswerMinishopV2Enabled isRightAnswerMinishopV2Enabled;

    public MainPresenter(MainContract.View view, MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop, SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop, MustShowCoinsMiniShop mustShowCoinsMiniShop, IsRightAnswerMinishopV2Enabled isRightAnswerMinishopV2Enabled) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(mustShowRightAnswerMiniShop, "mustShowRightAnswerMiniShop");
        Intrinsics.checkParameterIsNotNull(setAsShownRightAnswerMiniShop, "setAsShownRightAnswerMiniShop");
        Intrinsics.checkParameterIsNotNull(mustShowCoinsMiniShop, "mustShowCoinsMiniShop");
        Intrinsics.checkParameterIsNotNull(isRightAnswerMinishopV2Enabled, "isRightAnswerMinishopV2Enabled");
        this.view = view;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
        this.isRightAnswerMinishopV2Enabled = isRightAnswerMinishopV2Enabled;
    }

    public final MainContract.View getView() {
        return this.view;
    }

    @Override
    public void onGameFinished(final Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        // Single-argument action that sends the captured game to the view's score screen; invoke
        // casts its argument to the view.
        final class GoToScoreScreenAction extends Lambda implements Function1 {
            final Game game;

            public final void goToScoreScreenOnView(MainContract.View view) {
                Intrinsics.checkParameterIsNotNull(view, "it");
                view.goToScoreScreen(game);
            }

            @Override
            public Object invoke(Object view) {
                this.goToScoreScreenOnView((MainContract.View)view);
                return Unit.INSTANCE;
            }

            GoToScoreScreenAction(Game game) {
                super(1);
                this.game = game;
            }
        }
        this.runIfViewActive((Function1)(new GoToScoreScreenAction(game)));
    }

    @Override
    public void onNewGame(final Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        // Same shape as the score action, but it opens the game screen with the captured game.
        final class GoToGameScreenAction extends Lambda implements Function1 {
            final Game game;

            public final void goToGameScreenOnView(MainContract.View view) {
                Intrinsics.checkParameterIsNotNull(view, "it");
                view.goToGameScreen(game);
            }

            @Override
            public Object invoke(Object view) {
                this.goToGameScreenOnView((MainContract.View)view);
                return Unit.INSTANCE;
            }

            GoToGameScreenAction(Game game) {
                super(1);
                this.game = game;
            }
        }
        this.runIfViewActive((Function1)(new GoToGameScreenAction(game)));
    }

    @Override
    public void evaluateMiniShops() {
        this.showPendingMiniShops();
    }

    private final void showPendingMiniShops() {
        this.showCoinsMiniShopIfNeeded();
        this.evaluateRightAnswerMiniShop();
    }

    private final void showCoinsMiniShopIfNeeded() {
        if (this.mustShowCoinsMiniShop.invoke()) {
            // Unlike the other actions it ignores its argument and calls the presenter's view
            // directly, which is the same object runIfViewActive passes in.
            final class ShowCoinsMiniShopAction extends Lambda implements Function1 {
                final MainPresenter presenter;

                public final void showCoinsMiniShopOnView(MainContract.View view) {
                    Intrinsics.checkParameterIsNotNull(view, "it");
                    this.presenter.getView().showCoinsMiniShop();
                }

                @Override
                public Object invoke(Object view) {
                    this.showCoinsMiniShopOnView((MainContract.View)view);
                    return Unit.INSTANCE;
                }

                ShowCoinsMiniShopAction() {
                    super(1);
                    this.presenter = MainPresenter.this;
                }
            }
            this.runIfViewActive((Function1)(new ShowCoinsMiniShopAction()));
        }
    }

    private final void evaluateRightAnswerMiniShop() {
        if (this.mustShowRightAnswerMiniShop.execute()) {
            // Marking happens here, whether or not the view turns out to be active below.
            this.setAsShownRightAnswerMiniShop.execute();
            final class ShowRightAnswerMiniShopAction extends Lambda implements Function1 {

                public final void showRightAnswerMiniShopOnView(MainContract.View view) {
                    Intrinsics.checkParameterIsNotNull(view, "it");
                    // The V2 flag is read when the action runs, not when it is built; on the
                    // activity side V2 loads asynchronously and falls back to V1 if loading fails.
                    if (MainPresenter.this.isRightAnswerMinishopV2Enabled.invoke()) {
                        view.showRightAnswerMiniShopV2();
                    } else {
                        view.showRightAnswerMiniShopV1();
                    }

                }

                @Override
                public Object invoke(Object view) {
                    this.showRightAnswerMiniShopOnView((MainContract.View)view);
                    return Unit.INSTANCE;
                }

                ShowRightAnswerMiniShopAction() {
                    super(1);
                }
            }
            this.runIfViewActive((Function1)(new ShowRightAnswerMiniShopAction()));
        }
    }

    /**
     * Runs the action with the view only while isActive is true; otherwise the action is dropped,
     * not queued.
     */
    private final void runIfViewActive(Function1 action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }
}
