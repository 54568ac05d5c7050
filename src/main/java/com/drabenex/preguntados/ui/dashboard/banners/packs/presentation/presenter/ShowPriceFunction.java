package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContract;

import m.f0.c.l_2;
import m.f0.d.e0;
import m.f0.d.j_2;
import m.f0.d.m_2;
import m.k0.d;
import m.y;

/**
 * Function bound to one View that forwards each price string to showPrice. It serves as the
 * success callback of the price subscription.
 */
final class ShowPriceFunction extends j_2 implements l_2 {
    ShowPriceFunction(BuyPackContract.View view) {
        super(1, view);
    }

    @Override
    public final String getName() {
        return "showPrice";
    }

    @Override
    public final d getOwner() {
        return e0.b(BuyPackContract.View.class);
    }

    @Override
    public final String getSignature() {
        return "showPrice(Ljava/lang/String;)V";
    }

    public final void showPrice2(String p1) {
        m_2.c(p1, "p1");
        ((BuyPackContract.View) this.receiver).showPrice(p1);
    }

    @Override
    public Object invoke(Object p1) {
        // Input that is not a String fails the cast here.
        showPrice2((String) p1);
        return y.a;
    }
}
