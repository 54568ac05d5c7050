/*
 * Builds presenters for the v6 minishop screens, each bound to a view the caller passes in. The
 * dynamic product presenter comes from the container returned by MinishopDIKt.getDependenciesV6(),
 * the single product presenter is wired directly from ManualMinishopDIV6's purchase and tracker,
 * and the countdown presenter gets a new Countdown over a new GetInterval. The first two methods
 * are static, while the countdown one is an instance method reached through INSTANCE.
 */
package com.drabenex.preguntados.minishop.v6.presentation;

import com.drabenex.preguntados.minishop.di.MinishopDIKt;
import com.drabenex.preguntados.minishop.v6.di.ManualMinishopDIV6;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.DynamicProductPresenter;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.MiniShopView;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.SingleProductPresenter;
import com.drabenex.preguntados.minishop.v6.presentation.widget.countdown.Countdown;
import com.drabenex.preguntados.minishop.v6.presentation.widget.countdown.CountdownPresenter;
import com.drabenex.preguntados.minishop.v6.presentation.widget.countdown.CountdownView;
import com.drabenex.preguntados.minishop.v6.presentation.widget.countdown.GetInterval;

import kotlin.jvm.internal.Intrinsics;

public final class PresentationFactory {
    /**
     * The private constructor leaves this as the only instance, and it is the only way to call
     * createCountdownPresenter.
     */
    public static final PresentationFactory INSTANCE = new PresentationFactory();

    private PresentationFactory() {
    }

    public static DynamicProductPresenter createPresenter(MiniShopView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Construction is left entirely to the v6 dependency container, so this factory adds no
        // wiring of its own for this presenter.
        return MinishopDIKt.getDependenciesV6().provideSingleProductPresenter(view);
    }

    /**
     * The older single product screen's presenter (SingleProductFragment), over the v6 container's
     * purchase and tracker: it tracks the shop as shown when the view is created.
     */
    public static SingleProductPresenter createSingleProductPresenter(MiniShopView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return new SingleProductPresenter(view, ManualMinishopDIV6.INSTANCE.createPurchase(), ManualMinishopDIV6.INSTANCE.getTracker());
    }

    public final CountdownPresenter createCountdownPresenter(CountdownView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each call builds a fresh Countdown and GetInterval, so presenters made here share no
        // countdown state through this factory.
        return new CountdownPresenter(view, new Countdown(new GetInterval()));
    }
}
