/*
 * Turns a trigger into a mini-shop dialog: invoke fetches the mini-shop for the trigger through
 * GetMiniShop, maps it to view info that carries the same trigger, then maps that to a
 * MiniShopFragment handed on as a DialogFragment. Each step is a Maybe map, so an empty fetch
 * gives an empty result, and the mappers run only when the returned Maybe is subscribed.
 */
package com.drabenex.preguntados.minishop.v1.presentation.action;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.minishop.module.CreateMinishop;
import com.drabenex.preguntados.minishop.v1.core.action.GetMiniShop;
import com.drabenex.preguntados.minishop.v1.core.domain.MiniShop;
import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo;

import io.reactivex.Maybe;

public final class CreateMiniShopView implements CreateMinishop {

    private final GetMiniShop getMiniShop;

    public CreateMiniShopView(GetMiniShop getMiniShop) {
        this.getMiniShop = getMiniShop;
    }

    private final Maybe<MiniShopViewInfo> mapToViewInfo(Maybe<MiniShop> miniShops, String trigger) {
        Maybe<MiniShopViewInfo> viewInfos = miniShops.map(new ViewInfoMapper(trigger));
        return viewInfos;
    }

    @Override // com.drabenex.preguntados.minishop.module.CreateMinishop
    public Maybe<DialogFragment> invoke(String trigger) {
        return toFragment(mapToViewInfo(this.getMiniShop.invoke(trigger), trigger));
    }

    private final Maybe<DialogFragment> toFragment(Maybe<MiniShopViewInfo> getMiniShop) {
        Maybe<DialogFragment> fragments = getMiniShop.map(FragmentMapper.INSTANCE);
        return fragments;
    }
}
