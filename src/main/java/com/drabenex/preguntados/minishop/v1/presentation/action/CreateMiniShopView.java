package com.drabenex.preguntados.minishop.v1.presentation.action;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.minishop.module.CreateMinishop;
import com.drabenex.preguntados.minishop.v1.core.action.GetMiniShop;
import com.drabenex.preguntados.minishop.v1.core.domain.MiniShop;
import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo;

import e.b.k;

/**
 * Builds the dialog fragment for a trigger by fetching its mini shop, turning it into view info,
 * then into a fragment.
 */
public final class CreateMiniShopView implements CreateMinishop {

    private final GetMiniShop getMiniShop;

    public CreateMiniShopView(GetMiniShop getMiniShop) {
        this.getMiniShop = getMiniShop;
    }

    private final k<MiniShopViewInfo> mapToViewInfo(k<MiniShop> miniShops, String trigger) {
        k<MiniShopViewInfo> viewInfos = miniShops.e(new ViewInfoMapper(trigger));
        return viewInfos;
    }

    @Override // com.drabenex.preguntados.minishop.module.CreateMinishop
    public k<DialogFragment> invoke(String trigger) {
        // The same trigger goes to the use case and to the view-info mapper.
        return toFragment(mapToViewInfo(this.getMiniShop.invoke(trigger), trigger));
    }

    private final k<DialogFragment> toFragment(k<MiniShopViewInfo> getMiniShop) {
        k<DialogFragment> fragments = getMiniShop.e(FragmentMapper.INSTANCE);
        return fragments;
    }
}
