/*
 * A shop tab that shows the coin balance as its title. Each time the tab is attached to a window,
 * it creates a presenter and starts it, and on detach it releases that presenter. The active flag
 * is true only between attach and detach, and the presenter reads it through isActive before
 * applying updates. The quantity is turned into a string and formatted by ShopPagerTabFactory
 * before it is set as the title.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.view

import android.content.Context
import android.util.AttributeSet
import com.drabenex.preguntados.R
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopTabView
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.CoinsShopTabContract
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter.CoinsShopTabPresenterInstanceProvider

class CoinsShopTabView : ShopTabView,
    CoinsShopTabContract.View {

    private lateinit var presenter: CoinsShopTabContract.Presenter
    private var active: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set before onViewReady, so events delivered right after subscribing pass the presenter's
        // isActive check.
        active = true
        // A new presenter is created on every attach, so a view that is reattached never reuses
        // one that was released.
        presenter = CoinsShopTabPresenterInstanceProvider.provide(this)
        presenter.onViewReady()
    }

    override fun getTabType() = "COINS_TAB"

    override fun getImageContentDescription(): CharSequence {
        return context.getString(R.string.coin_plural)
    }

    override fun getTabDrawable(): Int =
        R.drawable.ic_coin

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        active = false
        // The presenter is lateinit, so a detach without a prior attach would throw
        // UninitializedPropertyAccessException.
        presenter.onViewRelease()
    }

    override fun isActive(): Boolean = active

    override fun showCoinQuantity(quantity: Long) {
        setTabTitle(ShopPagerTabFactory.provideTitleWithFormat(quantity.toString()))
    }
}
