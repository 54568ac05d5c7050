/*
 * Passes only the bottom system window inset on to the FrameLayout's normal inset handling.
 */
package com.drabenex.preguntados.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * Consumes top and sides WindowInsets
 * Only keeps the bottom inset
 */

class NoInsetsFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Left, top and right become zero while bottom is kept, so insets of top 24 and bottom 48
        // reach children as 0, 0, 0, 48.
        val modifiedInsets = insets.replaceSystemWindowInsets(
                0,
                0,
                0,
                insets.systemWindowInsetBottom
        )

        return super.onApplyWindowInsets(modifiedInsets)
    }
}
