/*
 * Builds a BannerPromotionBuyDialog_ with its arguments. promotion stores the Promotion in the
 * builder's argument bundle, and build creates the dialog and gives it that bundle. The dialog
 * reads the bundle back in its onCreate.
 */
package com.drabenex.preguntados.promotion.ui;

import com.drabenex.preguntados.promotion.core.domain.Promotion;

import org.androidannotations.api.a.d_2;

public class BannerPromotionBuyDialog_$FragmentBuilder_
    extends d_2<BannerPromotionBuyDialog_$FragmentBuilder_, BannerPromotionBuyDialog>
{

    @Override
    public BannerPromotionBuyDialog build()
    {
        BannerPromotionBuyDialog_ bannerpromotionbuydialog_ = new BannerPromotionBuyDialog_();
        bannerpromotionbuydialog_.setArguments(args);
        return bannerpromotionbuydialog_;
    }

    public BannerPromotionBuyDialog_$FragmentBuilder_ promotion(Promotion promotion)
    {
        // The key must match the one the dialog reads in injectFragmentArguments_; the dialog also
        // exposes it as PROMOTION_ARG.
        args.putSerializable("promotion", promotion);
        return this;
    }
}
