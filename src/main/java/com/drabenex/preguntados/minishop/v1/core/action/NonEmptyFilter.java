/*
 * Tests whether the product list held as a pair's second element is non-empty, letting an RxJava
 * stream drop pairs with no products; the MiniShopInfo element is ignored.
 */
package com.drabenex.preguntados.minishop.v1.core.action;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;

import io.reactivex.functions.Predicate;

import kotlin.Pair;

import java.util.List;

final class NonEmptyFilter implements Predicate<Pair<MiniShopInfo, ? extends List<ShopProduct>>> {

    /**
     * Stateless, so this one shared instance can serve every caller.
     */
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    @Override
    public boolean test(Pair<MiniShopInfo, ? extends List<ShopProduct>> pair) {
        return this.hasProducts(pair);
    }

    public final boolean hasProducts(Pair<MiniShopInfo, ? extends List<ShopProduct>> pair) {
        List<ShopProduct> shopProducts = pair.component2();
        // component2 returns the pair's second element. A null list would throw here rather than
        // count as empty.
        return !shopProducts.isEmpty();
    }
}
