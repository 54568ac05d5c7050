/*
 * A ConstraintLayout that fills itself with the children of layout_loading_screen_view when it is
 * constructed.
 */
package com.drabenex.preguntados.styleguide.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.styleguide.R

class LoadingScreenView @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet? = null,
    defStyle: Int = 0
    ) : ConstraintLayout(context, attrs, defStyle) {

    init{
        // Because attachToRoot is true, the inflated children are added straight to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_screen_view, this, true)
    }

}
