package com.drabenex.preguntados.avatar.presentation.provider

import android.widget.ImageView

import androidx.annotation.DrawableRes

/**
 * Wrapper class to hold shared image loading configurations. Width and height are the desired values for
 * the loaded image.
 */
data class ImageLoaderConfigurations internal constructor(
    val target: ImageView?,
    @DrawableRes val placeholderRes: Int?,
    @DrawableRes val errorRes: Int?,
    val width: Int?,
    val height: Int?,
    val type: AvatarType,
    val checkForCustomAvatar: Boolean,
    val refreshCache: Boolean,
    val listener: AvatarImageListener?
)
