/*
 * Shows the credit balance as the tab title, with a credits icon and content description. Each
 * attach builds a fresh presenter through CreditShopTabViewFactory and calls onViewReady, which
 * loads the current balance and listens for changes. Both paths end in showCreditQuantity. Detach
 * calls onViewRelease to drop those subscriptions.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopTabView;

public final class CreditShopTabView extends ShopTabView implements CreditTabView {

    private CreditTabPresenter presenter;

    @Override
    public String getTabType() {
        // Uses its own type string, the one ShopPagerAdapter adds this tab for.
        return "CREDIT_TAB";
    }

    @Override
    protected int getTabDrawable() {
        return R.drawable.ic_credits;
    }

    @Override
    protected CharSequence getImageContentDescription() {
        return getContext().getString(R.string.credit_plural);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The factory returns a new presenter on every call, so each attach starts with its own
        // subscriptions.
        presenter = CreditShopTabViewFactory.INSTANCE.providePresenter(this);
        presenter.onViewReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the presenter's subscriptions so balance updates stop reaching a view that is off
        // screen.
        presenter.onViewRelease();
    }

    public CreditShopTabView(Context context) {
        super(context);
    }

    @Override
    public void showCreditQuantity(long quantity) {
        // Formats like the coin tab: a balance of 40 becomes "40" and then the formatted title.
        CharSequence provideTitleWithFormat = ShopPagerTabFactory.provideTitleWithFormat(String.valueOf(quantity));
        setTabTitle(provideTitleWithFormat);
    }

    public CreditShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
