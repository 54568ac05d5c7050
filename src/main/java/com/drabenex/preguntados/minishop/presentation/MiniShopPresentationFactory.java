/*
 * Creates presenters for the mini-shop screens. One is a countdown presenter over a Countdown
 * driven by GetInterval; the other is a single-product presenter that gets its Purchase from
 * MinishopDI.providePurchase and its tracker from ServiceFactory.
 */
package com.drabenex.preguntados.minishop.presentation;

import com.drabenex.preguntados.minishop.core.action.Purchase;
import com.drabenex.preguntados.minishop.infrastructure.factory.ServiceFactory;
import com.drabenex.preguntados.minishop.module.MinishopDI;
import com.drabenex.preguntados.minishop.presentation.singleproduct.MiniShopView;
import com.drabenex.preguntados.minishop.presentation.singleproduct.SingleProductMinishopPresenter;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.Countdown;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownPresenter;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownView;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.GetInterval;

import kotlin.jvm.internal.Intrinsics;

public final class MiniShopPresentationFactory {

    public static final MiniShopPresentationFactory INSTANCE = new MiniShopPresentationFactory();

    private MiniShopPresentationFactory() {
        /* no-op */
    }

    public final CountdownPresenter createCountdownPresenter(CountdownView view) {
        // Fails fast on a null view instead of passing it into the presenter.
        Intrinsics.checkNotNullParameter(view, "view");
        return new CountdownPresenter(view, new Countdown(new GetInterval()));
    }

    public static SingleProductMinishopPresenter createPresenter(MiniShopView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // providePurchase already calls getTracker for the Purchase. The presenter gets its own
        // getTracker result, which is the same tracker only if ServiceFactory returns one
        // instance.
        final Purchase purchase = MinishopDI.INSTANCE.providePurchase();
        return new SingleProductMinishopPresenter(view, purchase, ServiceFactory.INSTANCE.getTracker());
    }
}
