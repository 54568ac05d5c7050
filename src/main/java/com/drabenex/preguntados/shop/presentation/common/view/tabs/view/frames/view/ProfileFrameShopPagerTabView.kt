/*
 * A shop pager tab that shows a frames icon and a title counting purchased against total items.
 * Construction inflates the tab layout into the view itself, binds the title view, sets an empty
 * title and loads the icon. Attaching to a window marks the tab active and gets a presenter from
 * the factory, and detaching clears the flag and releases that presenter. The presenter calls
 * showPurchasedCount, which updates both the formatted title handed to the pager and the raw text
 * on screen.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drabenex.preguntados.R
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.ProfileFrameShopPagerTabContract
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter.ProfileFrameShopPagerTabPresenterFactory

class ProfileFrameShopPagerTabView : ConstraintLayout,
    ProfileFrameShopPagerTabContract.View, ShopPagerTab {

    companion object {
        const val TAB_TYPE = "PROFILE_FRAMES_TAB"
    }

    private var titleView: TextView? = null
    private var presenter: ProfileFrameShopPagerTabContract.Presenter? = null
    private var tabTitle: CharSequence? = null
    /**
     * True only between attach and detach, and read through isActive.
     */
    private var active: Boolean = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.view_tab_shop, this)
        bindTitleView(view)
        // Runs after bindTitleView, because setTitle writes to titleView.
        setTitle("")
        loadIcon(view)
    }

    private fun bindTitleView(view: View) {
        titleView = view.findViewById<View>(R.id.shop_tab_title) as TextView
    }

    override fun getTabTitle(): CharSequence? = tabTitle

    override fun isActive(): Boolean = active

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        active = true
        presenter = ProfileFrameShopPagerTabPresenterFactory.INSTANCE.provide(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        active = false
        // Needs onAttachedToWindow to have run first, or the non-null assertion throws.
        presenter!!.onViewRelease()
    }

    override fun showPurchasedCount(purchasedCount: Long, totalCount: Long) {
        // With 3 purchased out of 10, the title becomes "3/10".
        setTitle("$purchasedCount/$totalCount")
    }

    private fun setTitle(title: String) {
        // The pager gets the formatted title, while the label shows the raw string.
        tabTitle = ShopPagerTabFactory.provideTitleWithFormat(title)
        titleView!!.text = title
    }

    private fun loadIcon(view: View) {
        view.findViewById<ImageView>(R.id.shop_tab_image)!!.setImageDrawable(
            AppCompatResources.getDrawable(
                view.context,
                R.drawable.shop_icon_frames
            )
        )
    }

    override fun getTabType(): String = TAB_TYPE

    override fun getTabView(): View = this

}
