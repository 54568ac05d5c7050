/*
 * Inflates a wrap-content character layout and lets callers pause its animation or play it in
 * either direction.
 */
package com.drabenex.preguntados.ladder.presentation.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drabenex.preguntados.ladder.R
import kotlinx.android.synthetic.main.view_character.view.*

class CharacterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Gives the speed for playAnimation: -1 when reverse is true, 1 otherwise, so one animation
    // serves both walking directions.
    private fun speedFor(reverse: Boolean): Float = if (reverse) -1.0f else 1.0f

    init {
        inflate(context, R.layout.view_character, this)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun pauseAnimation(){
        lottieCharacter.pauseAnimation()
    }

    fun playAnimation(reverse: Boolean = false){
        lottieCharacter.speed = speedFor(reverse)
        lottieCharacter.playAnimation()
    }

}
