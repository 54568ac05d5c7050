package com.drabenex.preguntados.avatar.presentation.provider

/**
 * The size of image an avatar loader fetches: the small icon or the big profile image.
 */
enum class AvatarType {
    SMALL_ICON,
    BIG_IMAGE
}
