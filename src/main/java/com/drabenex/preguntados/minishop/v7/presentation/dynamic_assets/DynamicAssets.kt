/*
 * Declares what a minishop screen needs from an asset source: whether preloading has finished, and
 * rendering of a gradient, image or text by asset id, with a fallback for each.
 */
package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto.TextDTO

interface DynamicAssets {

    fun isPreloadFinished(): Boolean
    fun showGradient(view: View, id: String, colorTop: String, colorBottom: String)
    fun showImage(imageView: ImageView, id: String, placeholder: Int)
    fun showText(textView: TextView, id: String, defaultText: TextDTO)

}
