/*
 * Frame layout that inflates the default game background into itself during construction;
 * @JvmOverloads generates the constructor overloads that XML inflation needs.
 */
package com.drabenex.preguntados.ui.game.category.background

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drabenex.preguntados.R

class GameplayBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.background_default_game, this)
    }

}
