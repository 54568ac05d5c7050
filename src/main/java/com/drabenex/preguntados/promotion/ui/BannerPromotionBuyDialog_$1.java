/*
 * Click listener that forwards taps on the promotion close button to the dialog's
 * promoCloseButtonClicked. BannerPromotionBuyDialog_ attaches it when its views are bound.
 */
package com.drabenex.preguntados.promotion.ui;

import android.view.View;

class BannerPromotionBuyDialog_$1
    implements android.view.View.OnClickListener
{

    final BannerPromotionBuyDialog_ dialog;

    @Override
    public void onClick(View view)
    {
        dialog.promoCloseButtonClicked();
    }

    BannerPromotionBuyDialog_$1(BannerPromotionBuyDialog_ dialog)
    {
        this.dialog = dialog;
    }
}
