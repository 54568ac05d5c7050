/*
 * Coins tab: a ShopTabView whose presenter exists only while the view is attached to a window.
 * Attaching sets the attached flag and builds a fresh presenter through the factory with this view
 * as listener; the presenter reports the balance through setCoins, which formats it into the tab
 * title. Detaching clears the flag and notifies the presenter, and isAttached reports that flag.
 */
package com.drabenex.preguntados.shop.tabs.view.coins.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.tabs.view.ShopTabView;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory;
import com.drabenex.preguntados.shop.tabs.view.coins.factory.CoinsShopTabPresenterFactory;
import com.drabenex.preguntados.shop.tabs.view.coins.CoinsShopTabPresenter;
import com.drabenex.preguntados.shop.tabs.view.coins.CoinsShopTabListener;

public class CoinsShopTabView extends ShopTabView implements CoinsShopTabListener {

    private CoinsShopTabPresenter presenter;
    private boolean attached;

    public CoinsShopTabView(Context context) {
        super(context);
    }

    public CoinsShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabDrawable() {
        return R.drawable.shop_icon_coin;
    }

    @Override
    protected CharSequence getImageContentDescription() {
        return getContext().getString(R.string.coin_plural);
    }

    @Override
    public String getTabType() {
        return "COINS_TAB";
    }

    @Override
    public void setCoins(long coins) {
        // The balance becomes a decimal string first, e.g. 1500 gives "1500", then passes through
        // the shared title formatter; updateTitle keeps getTabTitle in step with the text.
        updateTitle(ShopPagerTabFactory.provideTitleWithFormat(String.valueOf(coins)));
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The flag is set before the presenter is built, so isAttached already returns true during
        // creation; a new presenter is made on every attach, and detach needs attach to have run
        // because presenter is null before that.
        presenter = CoinsShopTabPresenterFactory.create(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        presenter.onViewDetached();
    }

}
