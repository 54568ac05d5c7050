/*
 * Declares the skin-aware contract: every call takes a skin name, so preload state and asset
 * lookups are kept per skin, and patterns join gradients, images and texts.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.dto.TextDTO

interface DynamicAssetsV2 {
    fun isPreloadFinished(skin: String): Boolean

    fun showGradient(
        view: View,
        id: String,
        colorTop: String,
        colorBottom: String,
        skin: String
    )

    fun showPattern(imageView: ImageView, id: String, default: Int, skin: String)
    fun showImage(imageView: ImageView, id: String, default: Int, skin: String)
    fun showText(textView: TextView, id: String, defaultText: TextDTO, skin: String)

}
