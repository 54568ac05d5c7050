/*
 * Gems tab: a ShopTabView with the gem icon whose title shows the gem balance. Its presenter is
 * created with this view as listener on each attach to a window and notified on detach, while the
 * attached flag, reported by isAttached, tells whether the view is currently in a window. setGems
 * receives the int balance and writes it through the shared title formatter.
 */
package com.drabenex.preguntados.shop.tabs.view.gems.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.tabs.view.ShopTabView;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory;
import com.drabenex.preguntados.shop.tabs.view.gems.factory.GemsShopTabPresenterFactory;
import com.drabenex.preguntados.shop.tabs.view.gems.GemsShopTabPresenter;
import com.drabenex.preguntados.shop.tabs.view.gems.GemsShopTabListener;

public class GemsShopTabView extends ShopTabView implements GemsShopTabListener {

    private GemsShopTabPresenter presenter;
    private boolean attached;

    public GemsShopTabView(Context context) {
        super(context);
    }

    public GemsShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabDrawable() {
        return R.drawable.gem_l;
    }

    @Override
    protected CharSequence getImageContentDescription() {
        return getContext().getString(R.string.gem_plural);
    }

    @Override
    public String getTabType() {
        return "GEMS_TAB";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The flag is set before the presenter is built, so isAttached already returns true if the
        // presenter calls back while being created.
        presenter = GemsShopTabPresenterFactory.create(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        presenter.onViewDetached();
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public void setGems(int gems) {
        // e.g. 25 becomes "25" before formatting; updateTitle stores the result so getTabTitle
        // matches the display.
        updateTitle(ShopPagerTabFactory.provideTitleWithFormat(String.valueOf(gems)));
    }
}
