/*
 * Featured tab of the shop pager: a ShopTabView showing the featured icon and string, with no
 * presenter, so its title is only what setTitle sets; its type "FEATURED_TAB" equals
 * ShopActivity's default tab.
 */
package com.drabenex.preguntados.shop.tabs.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;

public class FeaturedShopTabView extends ShopTabView {


    public FeaturedShopTabView(Context context) {
        super(context);
    }

    public FeaturedShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabDrawable() {
        return R.drawable.shop_icon_featured;
    }

    @Override
    protected CharSequence getImageContentDescription() {
        return getContext().getString(R.string.shop_featured);
    }

    @Override
    public String getTabType() {
        return "FEATURED_TAB";
    }
}
