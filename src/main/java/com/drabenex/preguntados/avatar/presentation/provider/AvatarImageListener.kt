package com.drabenex.preguntados.avatar.presentation.provider

import android.graphics.drawable.Drawable

/**
 * Told when an avatar image is ready or could not be loaded.
 */
interface AvatarImageListener {
    fun onResourceReady(drawable: Drawable)
    fun onFailedToLoad()
}
