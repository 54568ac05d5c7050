package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.DynamicProductFragment;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Stateless, so a single shared instance serves every call.
 */
final class SingleProductFragmentMapper<T, R> implements n_2 {

    public static final SingleProductFragmentMapper INSTANCE =
            new SingleProductFragmentMapper();

    public final DynamicProductFragment apply(SingleProductMinishopItem singleProduct) {
        m_2.c(singleProduct, "singleProduct");
        return DynamicProductFragment.Companion.getInstance(singleProduct);
    }

    // Untyped entry point of the function interface
    @Override
    public Object apply(Object o) {
        // The cast fails with ClassCastException if anything other than a
        // SingleProductMinishopItem arrives.
        return apply((SingleProductMinishopItem) o);
    }
}
