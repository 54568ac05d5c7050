/*
 * Wraps each product list an RxJava stream emits into a pair with one MiniShopInfo, which is fixed
 * when the pairer is built.
 */
package com.drabenex.preguntados.minishop.v1.core.action;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.List;

final class ProductsPairer implements Function<List<ShopProduct>, Pair<MiniShopInfo, List<ShopProduct>>> {
    /**
     * Set once in the constructor and reused unchanged as the first element of every pair.
     */
    final MiniShopInfo miniShopProducts;

    @Override
    public final Pair<MiniShopInfo, List<ShopProduct>> apply(List<ShopProduct> shopProducts) {
        // For example, lists A then B yield (info, A) then (info, B).
        return TuplesKt.to(miniShopProducts, shopProducts);
    }

    ProductsPairer(MiniShopInfo miniShopProducts) {
        this.miniShopProducts = miniShopProducts;
    }
}
