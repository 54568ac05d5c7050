/*
 * Creates presenters for the minishop's views: a countdown presenter driven by a Countdown built
 * on GetInterval, and a single-product presenter whose purchase action and tracker come from the
 * shared dependencies returned by MinishopDIKt.getDependencies.
 */
package com.drabenex.preguntados.minishop.presentation;

import com.drabenex.preguntados.minishop.core.action.Purchase;
import com.drabenex.preguntados.minishop.di.MinishopDIKt;
import com.drabenex.preguntados.minishop.presentation.singleproduct.MiniShopView;
import com.drabenex.preguntados.minishop.presentation.singleproduct.SingleProductPresenter;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.Countdown;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownPresenter;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownView;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.GetInterval;

import kotlin.jvm.internal.Intrinsics;

public final class PresentationFactory {

    public static final PresentationFactory INSTANCE = new PresentationFactory();

    /**
     * Reached through INSTANCE; each call builds a fresh Countdown, so presenters never share
     * countdown state.
     */
    public final CountdownPresenter createCountdownPresenter(CountdownView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Countdown countdown = new Countdown(new GetInterval());
        return new CountdownPresenter(view, countdown);
    }

    /**
     * Static, unlike createCountdownPresenter; getDependencies is called twice, once for the
     * purchase action and once for the tracker.
     */
    public static SingleProductPresenter createPresenter(MiniShopView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Purchase purchase = MinishopDIKt.getDependencies().providePurchase();
        return new SingleProductPresenter(view, purchase, MinishopDIKt.getDependencies().getTracker());
    }

    private PresentationFactory() {
    }
}
