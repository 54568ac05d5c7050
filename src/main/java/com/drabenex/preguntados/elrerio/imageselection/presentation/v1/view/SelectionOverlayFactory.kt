package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view

import android.content.Context
import android.graphics.drawable.Drawable
import com.drabenex.preguntados.elrerio.R

/**
 * Each call loads the selected-image overlay drawable from the context; the !! throws if the
 * lookup returns null.
 */
internal class SelectionOverlayFactory(private val context: Context) : () -> Drawable {
    override fun invoke(): Drawable = context.getDrawable(R.drawable.elrerio_ov_me_image_selected)!!
}
