/*
 * Text view that, as soon as it is constructed, fades in two randomly chosen tips from a fixed
 * list of 28 strings, one after the other, and then stays invisible. The init block starts the
 * cycle: the list is shuffled, and the first tip plays. Its end listener plays the last tip of the
 * same shuffle, whose own end listener sets alpha to HIDE. Each tip is one AnimationSet of
 * fade-in, hold and fade-out.
 */
package com.drabenex.preguntados.survivalarena.presentation.analyzingresults

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.drabenex.preguntados.resources.R

/**
 * The constructor context is wrapped with the booster points style as a theme, so that style's
 * attributes act as defaults under any attrs passed in.
 */
class NowYouKnowTextView(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : AppCompatTextView(
    ContextThemeWrapper(context, com.drabenex.preguntados.survivalarena.R.style.SurvivalArena_Booster_Text_Points),
    attrs,
    defStyleAttrs
) {

    private val hardwareAccelerationDisabled: Boolean by lazy {
        false
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Drops the font's extra top and bottom padding so the text box hugs the glyphs.
        includeFontPadding = false
        applyLayerType()
        startTipCycle()
    }

    private fun applyLayerType() {
        if (hardwareAccelerationDisabled) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    /* Fades Now You Know message in the TextView, keeps it still,
     * and then fades it out */
    private fun buildFadeSequence(messageResource: Int): AnimationSet {
        // Because the text is set here, a sequence must be built right when it is to play;
        // building the next tip early would replace the visible text.
        setText(messageResource)

        val inAnimation =
            AlphaAnimation(HIDE, SHOW).apply {
                interpolator = DecelerateInterpolator()
                duration = FADE_DURATION
            }

        val holdAnimation =
            AlphaAnimation(SHOW, SHOW).apply {
                startOffset = FADE_DURATION
                duration = READ_DURATION
            }

        val outAnimation =
            AlphaAnimation(SHOW, HIDE).apply {
                interpolator = AccelerateInterpolator()
                startOffset = FADE_DURATION + READ_DURATION
                duration = FADE_DURATION
            }


        // Passing false keeps each child's own interpolator. The three children share one start
        // and are staggered by startOffset: fade in 0–500 ms, hold 500–3250 ms, fade out 3250–3750
        // ms.
        return AnimationSet(false).apply {
            addAnimation(inAnimation)
            addAnimation(holdAnimation)
            addAnimation(outAnimation)
        }
    }

    private fun showNowYouKnow(nextMessageId: Int) {
        val sequence = buildFadeSequence(nextMessageId)
        sequence.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Without this, the view would return to its own alpha of SHOW after the set ends,
                // flashing the last tip back on.
                alpha = HIDE
            }

            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        animation = sequence
    }

    private fun startTipCycle() {
        // The shuffled list is captured by the listener, so first and last are two distinct tips
        // from the same order.
        val tips = nowYoyKnows.shuffled()
        val startingAnimation = buildFadeSequence(tips.first())
        startingAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                showNowYouKnow(tips.last())
            }

            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Setting the animation property hands the set to the view, which runs it when it is next
        // drawn.
        animation = startingAnimation
    }

    private companion object {
        private val nowYoyKnows = listOf(
            R.string.survival_arena_nowyouknow1,
            R.string.survival_arena_nowyouknow2,
            R.string.survival_arena_nowyouknow3,
            R.string.survival_arena_nowyouknow4,
            R.string.survival_arena_nowyouknow5,
            R.string.survival_arena_nowyouknow6,
            R.string.survival_arena_nowyouknow7,
            R.string.survival_arena_nowyouknow8,
            R.string.survival_arena_nowyouknow9,
            R.string.survival_arena_nowyouknow10,
            R.string.survival_arena_nowyouknow11,
            R.string.survival_arena_nowyouknow12,
            R.string.survival_arena_nowyouknow13,
            R.string.survival_arena_nowyouknow14,
            R.string.survival_arena_nowyouknow15,
            R.string.survival_arena_nowyouknow16,
            R.string.survival_arena_nowyouknow17,
            R.string.survival_arena_nowyouknow18,
            R.string.survival_arena_nowyouknow19,
            R.string.survival_arena_nowyouknow20,
            R.string.survival_arena_nowyouknow21,
            R.string.survival_arena_nowyouknow22,
            R.string.survival_arena_nowyouknow23,
            R.string.survival_arena_nowyouknow24,
            R.string.survival_arena_nowyouknow25,
            R.string.survival_arena_nowyouknow26,
            R.string.survival_arena_nowyouknow27,
            R.string.survival_arena_nowyouknow28,
        )

        //we keep it invisible
        const val HIDE = 0f

        //we keep it visible
        const val SHOW = 1f

        //time it takes for the text to fade in
        const val FADE_DURATION = 500L

        //time we give the player to read the message once it appeared
        const val READ_DURATION = 2750L
    }
}
