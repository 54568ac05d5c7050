/*
 * A shop pager tab whose title shows the player's gem count and whose icon is the gem drawable.
 * Attaching marks the tab active, builds a fresh presenter and starts it. Detaching marks the tab
 * inactive and releases that presenter. The presenter reads isActive before each render and calls
 * showGemQuantity, so the title changes only while the tab is attached.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopTabView;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.GemsShopTabContract;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.presenter.GemsShopTabPresenterInstanceProvider;

public final class GemsShopTabView extends ShopTabView implements GemsShopTabContract.View {

    private boolean active;
    private GemsShopTabContract.Presenter presenter;

    public GemsShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GemsShopTabView(Context context) {
        super(context);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before onViewReady so the presenter's first render, made inside onViewReady, passes
        // its isActive check.
        active = true;
        presenter = GemsShopTabPresenterInstanceProvider.provide(this);
        presenter.onViewReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared before releasing so any event still arriving is ignored by the presenter's
        // isActive check.
        active = false;
        // Uses the presenter created in onAttachedToWindow.
        presenter.onViewRelease();
    }

    @Override
    public String getTabType() {
        return "GEMS_TAB";
    }

    @Override
    protected CharSequence getImageContentDescription() {
        return getContext().getString(R.string.gem_plural);
    }

    @Override
    protected int getTabDrawable() {
        return R.drawable.ic_gem;
    }

    @Override
    public void showGemQuantity(int quantity) {
        setTabTitle(ShopPagerTabFactory.provideTitleWithFormat(String.valueOf(quantity)));
    }

}
