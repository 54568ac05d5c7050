/*
 * Declares the skin-less contract for checking preload state and for filling a view's gradient, an
 * image view or a text view from an asset id plus a default.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.dto.TextDTO

interface DynamicAssets {

    fun isPreloadFinished(): Boolean

    fun showGradient(main: View, id: String, top: String, bottom: String)

    fun showImage(imageView: ImageView, id: String, default: Int)

    fun showText(textView: TextView, id: String, default: TextDTO)
}
