/*
 * Singleton factory that wires presenters for the minishop screens. It builds a countdown
 * presenter on a new Countdown over a new GetInterval. It builds a single-product presenter from
 * the purchase action and tracker that the shared core and infrastructure factories supply.
 */
package com.drabenex.preguntados.minishop.v2.presentation;

import com.drabenex.preguntados.minishop.v2.core.action.Purchase;
import com.drabenex.preguntados.minishop.v2.core.factory.ActionFactory;
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.ServiceFactory;
import com.drabenex.preguntados.minishop.v2.presentation.singleproduct.MiniShopView;
import com.drabenex.preguntados.minishop.v2.presentation.singleproduct.SingleProductMinishopPresenter;
import com.drabenex.preguntados.minishop.v2.presentation.widget.countdown.Countdown;
import com.drabenex.preguntados.minishop.v2.presentation.widget.countdown.CountdownPresenter;
import com.drabenex.preguntados.minishop.v2.presentation.widget.countdown.CountdownView;
import com.drabenex.preguntados.minishop.v2.presentation.widget.countdown.GetInterval;

import kotlin.jvm.internal.Intrinsics;

public final class MiniShopPresentationFactory {
    public static final MiniShopPresentationFactory INSTANCE = new MiniShopPresentationFactory();

    private MiniShopPresentationFactory() {
    }

    public final CountdownPresenter createCountdownPresenter(CountdownView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each call builds its own Countdown and GetInterval instances rather than reusing any
        // across presenters.
        return new CountdownPresenter(view, new Countdown(new GetInterval()));
    }

    /**
     * Static, unlike createCountdownPresenter, so callers invoke it on the class rather than
     * through INSTANCE.
     */
    public static SingleProductMinishopPresenter createPresenter(MiniShopView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Purchase providePurchase = ActionFactory.INSTANCE.providePurchase();
        return new SingleProductMinishopPresenter(view, providePurchase, ServiceFactory.INSTANCE.getTracker());
    }
}
