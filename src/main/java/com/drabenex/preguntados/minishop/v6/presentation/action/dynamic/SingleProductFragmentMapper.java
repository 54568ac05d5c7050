/*
 * Stateless function, shared through INSTANCE, that wraps a built SingleProductMinishopItem in a
 * DynamicProductFragment through its companion's getInstance. CreateMiniShopViewV6Dynamic maps its
 * single product Maybe with it; a null item is rejected by the parameter check before any fragment
 * is made.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.DynamicProductFragment;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SingleProductFragmentMapper<T, R> implements Function {

    public static final SingleProductFragmentMapper INSTANCE =
            new SingleProductFragmentMapper();

    public final DynamicProductFragment apply(SingleProductMinishopItem singleProduct) {
        Intrinsics.checkParameterIsNotNull(singleProduct, "singleProduct");
        return DynamicProductFragment.Companion.getInstance(singleProduct);
    }

    // Untyped entry point of the function interface
    @Override
    public Object apply(Object o) {
        return apply((SingleProductMinishopItem) o);
    }
}
