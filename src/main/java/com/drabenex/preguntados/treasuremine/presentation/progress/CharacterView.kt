/*
 * Wraps the character animation in a wrap_content FrameLayout and lets callers pause it or play it
 * forward or backward.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import com.drabenex.preguntados.treasuremine.databinding.ViewCharacterBinding

class CharacterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent adds the layout's views directly into this FrameLayout.
     */
    private val binding = ViewCharacterBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Maps the direction to a speed factor: true gives -1 (play backward) and false gives 1 (play
     * forward).
     */
    private fun getSpeedMultiplier(reverse: Boolean): Float = when (reverse) {
        true -> -1F
        false -> 1F
    }

    fun pauseAnimation() {
        with(binding.lottieCharacter) {
            pauseAnimation()
        }
    }

    fun playAnimation(reverse: Boolean = false) {
        with(binding.lottieCharacter) {
            // Speed is set on every call, so a reverse play does not carry over into a later play
            // that uses the default.
            speed = getSpeedMultiplier(reverse)
            playAnimation()
        }
    }
}
