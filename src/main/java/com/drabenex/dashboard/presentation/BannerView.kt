/*
 * Shows one UiBanner as an image with optional title and subtitle text. show hands the banner
 * itself to Glide as the load model. Only when the image is ready does it fill the texts and make
 * the whole view clickable. Clicks are forwarded to onBannerClickListener with the banner from
 * that load.
 */
package com.drabenex.dashboard.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.model.UiBanner

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When null, clicks on a loaded banner do nothing.
     */
    var onBannerClickListener: ((UiBanner) -> Unit)? = null

    private val bannerImage: AppCompatImageView
    private val bannerTitle: AppCompatTextView
    private val bannerSubtitle: AppCompatTextView

    init {
        // The layout is inflated into this view, so the lookups below must find these ids or
        // construction throws.
        inflate(context, R.layout.view_toon_banner, this)
        // Lets child views draw outside their own bounds instead of being clipped.
        clipChildren = false

        bannerImage = findViewById(R.id.bannerImage)!!
        bannerTitle = findViewById(R.id.bannerTitle)!!
        bannerSubtitle = findViewById(R.id.bannerSubtitle)!!
    }

    fun show(banner: UiBanner) {
        Glide
            .with(this)
            .load(banner)
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves failure handling to Glide. On failure, the texts and
                // click listener are not updated.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ) = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Texts are set only after the image arrives, so the image and text appear
                    // together.
                    bannerTitle.setTextOrHide(banner.title)
                    bannerSubtitle.setTextOrHide(banner.text)
                    // The whole view is the click target, and each successful load replaces the
                    // previous click listener.
                    setOnClickListener { onBannerClicked(banner) }
                    return false
                }
            })
            .into(bannerImage)
    }

    /**
     * A null value hides the view with GONE, so it takes no layout space. An empty string stays
     * visible.
     */
    private fun TextView.setTextOrHide(text: String?) {
        if (text != null) {
            visibility = View.VISIBLE
            this.text = text
        } else {
            visibility = View.GONE
        }
    }

    private fun onBannerClicked(banner: UiBanner) = onBannerClickListener?.invoke(banner)
}
