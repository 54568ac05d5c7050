/*
 * Turns the coin tab into a live view of the player's coin count, with its type key, icon and
 * accessibility text. Attaching to a window sets the active flag, gets a presenter for this view
 * and calls onViewReady so it can push counts through showCoinQuantity. Detaching clears the flag
 * and then calls onViewRelease. The presenter field is only set on attach, so detach relies on an
 * earlier attach.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopTabView;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.CoinsShopTabContract;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter.CoinsShopTabPresenterInstanceProvider;

public final class CoinsShopTabView extends ShopTabView implements CoinsShopTabContract.View {

    /**
     * True only between attach and detach; isActive reports it, so callers can skip updates for a
     * tab that is off screen.
     */
    private boolean active;
    private CoinsShopTabContract.Presenter presenter;

    @Override
    public String getTabType() {
        return "COINS_TAB";
    }

    @Override
    protected int getTabDrawable() {
        return R.drawable.ic_coin;
    }

    @Override
    protected CharSequence getImageContentDescription() {
        return getContext().getString(R.string.coin_plural);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        active = true;
        // A presenter is fetched on every attach rather than once in the constructor, so a
        // reattached tab is bound again.
        presenter = CoinsShopTabPresenterInstanceProvider.INSTANCE.provide(this);
        presenter.onViewReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag drops before the presenter is released, so isActive is already false while
        // release runs.
        active = false;
        presenter.onViewRelease();
    }

    public CoinsShopTabView(Context context) {
        super(context);
    }

    @Override
    public void showCoinQuantity(long quantity) {
        // A quantity of 250 becomes the text "250", which the shared factory formats into the tab
        // title.
        CharSequence provideTitleWithFormat = ShopPagerTabFactory.provideTitleWithFormat(String.valueOf(quantity));
        setTabTitle(provideTitleWithFormat);
    }

    /**
     * Used when the view is inflated from layout XML.
     */
    public CoinsShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
