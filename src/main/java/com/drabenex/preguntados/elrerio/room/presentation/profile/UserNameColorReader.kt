/*
 * Reads the username text color from ElreRioUsernameColor styled attributes and falls back to
 * pic_duel_me_text_color when the attribute is unset; the stored context resolves that fallback.
 */
package com.drabenex.preguntados.elrerio.room.presentation.profile

import android.content.Context
import android.content.res.TypedArray
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.elrerio.R

internal class UserNameColorReader(private val context: Context) : (TypedArray) -> Int {
    override fun invoke(styles: TypedArray): Int = readUserNameColor(styles)

    /**
     * The fallback color is resolved on every call, even when the attribute is present.
     */
    private fun readUserNameColor(styles: TypedArray): Int =
        styles.getColor(
            R.styleable.ElreRioUsernameColor_usernameTextColor,
            ContextCompat.getColor(context, R.color.pic_duel_me_text_color)
        )
}
