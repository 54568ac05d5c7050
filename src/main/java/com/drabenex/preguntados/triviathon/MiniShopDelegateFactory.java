/*
 * Zero-argument function that builds a TriviathonMiniShopDelegate around the coins delegate stored
 * in TriviathonModule; the module runs it through a lazy value.
 */
package com.drabenex.preguntados.triviathon;

import com.drabenex.preguntados.triviathon.shop.CoinsMiniShopDelegate;
import com.drabenex.preguntados.triviathon.shop.TriviathonMiniShopDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class MiniShopDelegateFactory extends Lambda<TriviathonMiniShopDelegate> implements Function0<TriviathonMiniShopDelegate> {
    public static final MiniShopDelegateFactory INSTANCE = new MiniShopDelegateFactory();

    MiniShopDelegateFactory() {
        super(0);
    }

    @Override
    public final TriviathonMiniShopDelegate invoke() {
        CoinsMiniShopDelegate coinsMiniShopDelegate = TriviathonModule.coinsMiniShopDelegate;
        // The field is set by init$triviathon_proRelease. Reading it before that throws an
        // uninitialized-property error, and the throw null after it is never reached.
        if (coinsMiniShopDelegate != null) {
            return new TriviathonMiniShopDelegate(coinsMiniShopDelegate);
        }
        Intrinsics.throwUninitializedPropertyAccessException("coinsMiniShopDelegate");
        throw null;
    }
}
