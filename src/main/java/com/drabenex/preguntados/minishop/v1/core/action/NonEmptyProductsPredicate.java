/*
 * Stateless singleton filter that passes a description-and-products pair only when its product
 * list is non-empty, which in GetMiniShop drops the empty list substituted when the shop lacks a
 * described product.
 */
package com.drabenex.preguntados.minishop.v1.core.action;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;

import io.reactivex.functions.Predicate;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class NonEmptyProductsPredicate<T> implements Predicate {

    public static final NonEmptyProductsPredicate INSTANCE = new NonEmptyProductsPredicate();

    /**
     * Untyped entry point that casts the argument to Pair and delegates to the typed test.
     */
    @Override
    public boolean test(Object o) {
        return test((Pair) o);
    }

    public final boolean test(Pair<MiniShopInfo, ? extends List<ShopProduct>> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
        List shopProducts = (List) pair.component2();
        Intrinsics.checkExpressionValueIsNotNull((Object) shopProducts, "shopProducts");
        return !shopProducts.isEmpty();
    }
}
