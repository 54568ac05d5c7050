/*
 * Maps a user to a background color resource for the initials avatar. The current user always gets
 * one fixed color, and every other user gets one of seven colors picked from their id, so the same
 * id always yields the same color.
 */
package com.drabenex.preguntados.avatar.presentation.provider.initials

import androidx.annotation.ColorRes
import com.drabenex.preguntados.avatar.R

object BackgroundColorAvatarResourceProvider {

    private val backgroundColorForCurrentUser = R.color.avatar_name_initials_background_current

    private val backgroundColors = listOf(
        R.color.avatar_name_initials_background_1,
        R.color.avatar_name_initials_background_2,
        R.color.avatar_name_initials_background_3,
        R.color.avatar_name_initials_background_4,
        R.color.avatar_name_initials_background_5,
        R.color.avatar_name_initials_background_6,
        R.color.avatar_name_initials_background_7
    )

    @ColorRes
    fun getColorResourceForUsername(isCurrentUser: Boolean, userId: Long): Int {
        // The remainder of the id by the list size picks the color, e.g. id 10 with 7 colors gives
        // 10 % 7 = 3, the fourth color.
        return when (isCurrentUser) {
            true -> backgroundColorForCurrentUser
            else -> backgroundColors[(userId % backgroundColors.size).toInt()]
        }
    }
}
