/*
 * Decides what the main screen view does next: game start and game end become navigation calls,
 * and evaluateMiniShops consults the coins check and then the right-answer check, so both
 * minishops can open in one pass. Every view call goes through dispatchToView, which drops the
 * call when isActive reports false. The right-answer shop is marked as shown through
 * setAsShownRightAnswerMiniShop before the view is asked to open it.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.main;

import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Topic;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainPresenter implements MainContract.Presenter {
    private final MainContract.View view;
    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;

    private final void showCoinsMiniShopIfNeeded() {
        // Unlike the right-answer path, nothing is marked as shown here.
        if (mustShowCoinsMiniShop.invoke()) {
            dispatchToView(new Function1() {
                public Object invoke(Object arg) {
                    this.invoke((MainContract.View) arg);
                    return Unit.INSTANCE;
                }

                public final void invoke(MainContract.View it) {
                    // The parameter it is the same object as view, since dispatchToView passes
                    // view itself.
                    getView().showCoinsMiniShop();
                }
            });
        }

    }

    private final void showMiniShopsIfNeeded() {
        showCoinsMiniShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private final void showRightAnswerMiniShopIfNeeded() {
        if (mustShowRightAnswerMiniShop.execute()) {
            // Runs before dispatchToView, so the shop counts as shown even when the view is no
            // longer active and the call is dropped.
            setAsShownRightAnswerMiniShop.execute();
            dispatchToView(new Function1() {
                public Object invoke(Object arg) {
                    this.invoke((MainContract.View) arg);
                    return Unit.INSTANCE;
                }

                public final void invoke(MainContract.View it) {
                    getView().showRightAnswerMiniShop();
                }
            });
        }

    }

    @Override
    public void evaluateMiniShops() {
        showMiniShopsIfNeeded();
    }

    // runs the action only while the view is still active
    private final void dispatchToView(Function1<? super MainContract.View, Unit> action) {
        if (view.isActive()) {
            // The action runs synchronously on the caller's thread; nothing is queued when the
            // view is inactive, so a skipped navigation is not repeated later.
            action.invoke(view);
        }

    }

    public final MainContract.View getView() {
        return view;
    }

    @Override
    public void onGameFinished(final Game game) {
        dispatchToView(new Function1() {
            public Object invoke(Object arg) {
                this.invoke((MainContract.View) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(MainContract.View it) {
                // game is captured as final for the anonymous function; MainActivity ignores it
                // and shows a fresh summary.
                getView().goToScoreScreen(game);
            }
        });
    }

    @Override
    public void onNewGame(final Game game, final Topic gameTopic) {
        dispatchToView(new Function1() {
            public Object invoke(Object arg) {
                this.invoke((MainContract.View) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(MainContract.View it) {
                getView().goToGameScreen(game, gameTopic);
            }
        });
    }

    /**
     * The three minishop actions are only called through evaluateMiniShops, while view is read on
     * each dispatch.
     */
    public MainPresenter(MainContract.View view, MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop, SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop, MustShowCoinsMiniShop mustShowCoinsMiniShop) {
        this.view = view;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
    }
}
