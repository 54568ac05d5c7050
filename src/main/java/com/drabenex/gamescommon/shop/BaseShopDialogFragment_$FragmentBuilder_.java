/*
 * Builds a BaseShopDialogFragment_ with the arguments gathered by the FragmentBuilder base, so the
 * returned dialog has its ShopManager injected when it is created.
 */
package com.drabenex.gamescommon.shop;

import org.androidannotations.api.builder.FragmentBuilder;

public class BaseShopDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<BaseShopDialogFragment_$FragmentBuilder_, BaseShopDialogFragment>
{


    @Override
    public BaseShopDialogFragment build() {
        BaseShopDialogFragment_ fragment_ = new BaseShopDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
