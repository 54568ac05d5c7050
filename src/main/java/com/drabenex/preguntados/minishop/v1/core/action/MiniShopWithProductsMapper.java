/*
 * Pairs a fixed mini shop description with each product list it receives, so GetMiniShop can carry
 * both through its filter and conversion steps.
 */
package com.drabenex.preguntados.minishop.v1.core.action;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class MiniShopWithProductsMapper<T, R> implements Function {

    final MiniShopInfo miniShopInfo;

    public final Pair<MiniShopInfo, List<ShopProduct>> apply(List<ShopProduct> shopProducts) {
        Intrinsics.checkParameterIsNotNull(shopProducts, "shopProducts");
        return TuplesKt.to(miniShopInfo, shopProducts);
    }

    /**
     * Untyped entry point that RxJava calls; it casts the argument to List and delegates to the
     * typed overload.
     */
    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }

    MiniShopWithProductsMapper(MiniShopInfo miniShopProducts) {
        miniShopInfo = miniShopProducts;
    }
}
