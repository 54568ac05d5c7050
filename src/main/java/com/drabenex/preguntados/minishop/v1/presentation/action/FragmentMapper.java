/*
 * Stateless RxJava function that builds a MiniShopFragment from mini-shop view info through
 * MiniShopFragment.Companion.getInstance; since it has no fields, the single shared INSTANCE
 * serves the map call in CreateMiniShopView.
 */
package com.drabenex.preguntados.minishop.v1.presentation.action;

import com.drabenex.preguntados.minishop.v1.presentation.MiniShopFragment;
import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo;

import io.reactivex.functions.Function;

final class FragmentMapper implements Function<MiniShopViewInfo, MiniShopFragment> {

    public static final FragmentMapper INSTANCE = new FragmentMapper();

    FragmentMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final MiniShopFragment apply(MiniShopViewInfo miniShopViewInfo) {
        return MiniShopFragment.Companion.getInstance(miniShopViewInfo);
    }
}
