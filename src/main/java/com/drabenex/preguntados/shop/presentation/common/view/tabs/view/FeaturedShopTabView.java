/*
 * Gives the featured shop tab its type key, icon and image content description; both constructors
 * only delegate to ShopTabView, so any layout setup lives there. Each getter returns a fixed
 * value, except the description, which is read from string resources.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab.TabType;

public class FeaturedShopTabView extends ShopTabView {

    public FeaturedShopTabView(Context context) {
        super(context);
    }

    public FeaturedShopTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @TabType
    public String getTabType() {
        return TabType.FEATURED_TAB;
    }

    @Override
    @DrawableRes
    public int getTabDrawable() {
        return R.drawable.shop_icon_featured;
    }

    @Override
    public CharSequence getImageContentDescription() {
        // Read from resources on every call, so it follows the context's current locale.
        return getContext().getString(R.string.shop_featured);
    }
}
