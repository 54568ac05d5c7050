/*
 * Reads the avatar orientation integer from ProfileView styled attributes, as a reader for
 * readStyleInt.
 */
package com.drabenex.preguntados.elrerio.room.presentation.profile

import android.content.res.TypedArray
import com.drabenex.preguntados.elrerio.R

internal object OrientationReader : (TypedArray) -> Int {

    override fun invoke(styles: TypedArray): Int = readOrientation(styles)

    /**
     * The default 0 matches neither LEFT nor RIGHT, so ProfileView inflates its default layout.
     */
    private fun readOrientation(styles: TypedArray): Int =
        styles.getInt(R.styleable.ProfileView_avatarOrientation,
            0
        )
}
