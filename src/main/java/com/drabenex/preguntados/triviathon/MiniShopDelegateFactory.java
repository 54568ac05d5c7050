package com.drabenex.preguntados.triviathon;

import com.drabenex.preguntados.triviathon.shop.CoinsMiniShopDelegate;
import com.drabenex.preguntados.triviathon.shop.TriviathonMiniShopDelegate;

import m.f0.c.a;
import m.f0.d.m_2;
import m.f0.d.n_2;

/**
 * Wraps whatever delegate TriviathonModule held at the moment invoke() runs.
 */
final class MiniShopDelegateFactory extends n_2<TriviathonMiniShopDelegate> implements a<TriviathonMiniShopDelegate> {
    public static final MiniShopDelegateFactory INSTANCE = new MiniShopDelegateFactory();

    MiniShopDelegateFactory() {
        super(0);
    }

    @Override
    public final TriviathonMiniShopDelegate invoke() {
        CoinsMiniShopDelegate coinsMiniShopDelegate = TriviathonModule.coinsMiniShopDelegate;
        if (coinsMiniShopDelegate != null) {
            return new TriviathonMiniShopDelegate(coinsMiniShopDelegate);
        }
        // With no stored delegate this never returns. If the preceding call does not throw, throw
        // null raises a NullPointerException.
        m_2.n("coinsMiniShopDelegate");
        throw null;
    }
}
