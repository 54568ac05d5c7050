/*
 * Shop tab that supplies the gem icon, a content description from the plural gem string and the
 * "GEMS_TAB" type key to the ShopTabView base class.
 */
package com.drabenex.preguntados.shop.tabs.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;

public class GemsShopTabView extends ShopTabView {

    public GemsShopTabView(Context context) {
        super(context);
    }

    public GemsShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabDrawable() {
        return R.drawable.shop_icon_gem;
    }

    @Override
    protected CharSequence getImageContentDescription() {
        return getContext().getString(R.string.gem_plural);
    }

    @Override
    public String getTabType() {
        return "GEMS_TAB";
    }
}
