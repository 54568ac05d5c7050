/*
 * A shop pager tab that inflates an image and a title into itself and acts as its own tab view.
 * Subclasses supply the drawable and its content description. The title is kept both in a field
 * for getTabTitle and in the text view.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.R
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab

abstract class ShopTabView : ConstraintLayout, ShopPagerTab {

    private var imageView: ImageView? = null
    private var titleTextView: TextView? = null
    private var title: CharSequence? = null

    abstract val imageContentDescription: CharSequence

    @get:DrawableRes
    abstract val tabDrawable: Int

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * This runs from the base constructor, so refreshImage reads tabDrawable and
     * imageContentDescription before any subclass property initializer has run.
     */
    private fun initViews() {
        inflate(context, R.layout.view_tab_shop, this).also {
            titleTextView = it.findViewById(R.id.shop_tab_title)
            imageView = it.findViewById(R.id.shop_tab_image)
            refreshImage()
        }
    }

    /**
     * Can be called again to reload the image and its description from the current tabDrawable and
     * imageContentDescription.
     */
    fun refreshImage() {
        imageView!!.setImageDrawable(AppCompatResources.getDrawable(context, tabDrawable))
        imageView!!.contentDescription = imageContentDescription
    }

    override fun getTabView(): View = this

    override fun getTabTitle(): CharSequence? = title

    fun bind(tabTitle: CharSequence) {
        setTabTitle(tabTitle)
    }

    fun setTabTitle(tabTitle: CharSequence) {
        title = tabTitle
        titleTextView!!.text = tabTitle
    }
}
