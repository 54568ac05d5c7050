package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView;

import java.util.List;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Returns its input unchanged; the shared instance holds no state.
 */
final class IdentityListMapper<T, R> implements n_2 {
    public static final IdentityListMapper INSTANCE = new IdentityListMapper();

    public final List<AssetInfoView> identity(List<AssetInfoView> it) {
        m_2.c(it, "it");
        return it;
    }

    // Untyped entry point of the function interface
    @Override
    public Object apply(Object o) {
        // The cast is unchecked, so the element type is trusted as List<AssetInfoView>.
        List list = (List) o;
        identity(list);
        return list;
    }
}
