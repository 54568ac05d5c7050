/*
 * Resolves a color resource id to a color int through the view's own context, using ContextCompat.
 */
package com.drabenex.preguntados.ui.extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}
