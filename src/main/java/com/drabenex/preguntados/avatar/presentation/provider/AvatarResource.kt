/*
 * Pairs the large profile drawable and the small icon drawable of one avatar.
 */
package com.drabenex.preguntados.avatar.presentation.provider

import androidx.annotation.DrawableRes

data class AvatarResource(@DrawableRes val profileResId: Int, @DrawableRes val iconResId: Int)
