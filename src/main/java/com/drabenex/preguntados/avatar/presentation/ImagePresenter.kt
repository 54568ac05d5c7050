/*
 * Contract for showing an image by URL, with an optional fallback and placeholder.
 */
package com.drabenex.preguntados.avatar.presentation

import android.graphics.drawable.Drawable

interface ImagePresenter {

    fun present(url: String, fallbackUrl: String? = null, drawable: Drawable? = null)
}
