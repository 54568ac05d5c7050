/*
 * Shows the gem tab of the shop pager, with the player's gem count as its title. Attaching to a
 * window marks the tab active, obtains a presenter and tells it the view is ready. Detaching
 * clears the flag and releases that presenter.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.view

import android.content.Context
import android.util.AttributeSet
import com.drabenex.preguntados.R
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopTabView
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.GemsShopTabContract
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.presenter.GemsShopTabPresenterInstanceProvider

class GemsShopTabView : ShopTabView,
    GemsShopTabContract.View {

    /**
     * True only between attach and detach; isActive reports it.
     */
    private var active = false

    private var presenter: GemsShopTabContract.Presenter? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override val tabType: String
        get() = "GEMS_TAB"

    override val imageContentDescription: CharSequence
        get() = context.getString(R.string.gem_plural)

    override val tabDrawable: Int
        get() = R.drawable.ic_gem

    override fun isActive(): Boolean {
        return active
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        active = true
        // A new presenter is obtained on every attach and replaces any earlier one, so
        // onDetachedFromWindow releases the one from the latest attach.
        presenter = GemsShopTabPresenterInstanceProvider.provide(this)
        presenter!!.onViewReady()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        active = false
        presenter!!.onViewRelease()
    }

    override fun showGemQuantity(gemQuantity: Int) {
        // The count is turned into text first, so 25 becomes "25", and the factory then applies
        // its title format.
        tabTitle = ShopPagerTabFactory.provideTitleWithFormat(gemQuantity.toString())
    }

}
