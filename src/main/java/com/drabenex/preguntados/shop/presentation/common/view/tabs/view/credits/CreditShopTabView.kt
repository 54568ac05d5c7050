/*
 * A shop tab that shows the credit balance as its title. Each attach builds a presenter through
 * CreditShopTabViewFactory and starts it, and detach releases it. Unlike the coins tab, it keeps
 * no active flag. Every quantity the presenter pushes is formatted by ShopPagerTabFactory and set
 * as the title.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits

import android.content.Context
import android.util.AttributeSet
import com.drabenex.preguntados.R
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopTabView

class CreditShopTabView : ShopTabView, CreditTabView {

    private lateinit var presenter: CreditTabPresenter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getTabType(): String = "CREDIT_TAB"

    override fun getImageContentDescription(): CharSequence =
        context.getString(R.string.credit_plural)

    override fun getTabDrawable(): Int = R.drawable.ic_credits

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh presenter is created on each attach.
        presenter = CreditShopTabViewFactory.providePresenter(this)
        presenter.onViewReady()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Requires a prior attach, since the presenter is lateinit.
        presenter.onViewRelease()
    }

    override fun showCreditQuantity(quantity: Long) {
        setTabTitle(ShopPagerTabFactory.provideTitleWithFormat(quantity.toString()))
    }
}
