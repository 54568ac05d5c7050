/*
 * Plays a clock animation timed to end at a finish time. play measures the whole seconds left on
 * the clock. Only when some seconds remain does it show the view, scale the playback speed so the
 * constant ten-second length spans that time, and recolor two fill layers with the timer colors
 * before starting.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.timer

import android.graphics.Color
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.drabenex.preguntados.questionwidgets.core.clock.Clock
import com.drabenex.preguntados.questionwidgets.presentation.header.category.TimerColor
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

class TimerLottieAnimation(
    private val lottieView: LottieAnimationView,
    private val finishDate: Time,
    private val timerColor: TimerColor,
    private val clock: Clock
) {

    private companion object{
        private const val CLOCK_ANIMATION_DURATION_IN_SECONDS = 10
    }

    fun play() {
        // A finish time that is now or already past gives zero or less, so the view stays as it
        // was and nothing plays.
        val seconds = Period(clock.now(), finishDate).asSeconds().toInt()
        if (hasRemainingSeconds(seconds)) {
            lottieView.visibility = View.VISIBLE
            applySpeed(seconds)
            applyColors()
            lottieView.playAnimation()
        }
    }

    // Stretches the fixed-length clock animation over the remaining seconds
    fun applySpeed(seconds: Int) {
        // For example, 5 seconds left gives a speed of 10 / 5 = 2, which is double speed, and 20
        // seconds gives 0.5. seconds must be positive, which play checks before calling this.
        lottieView.speed = CLOCK_ANIMATION_DURATION_IN_SECONDS.toFloat() / seconds.toFloat()
    }

    fun applyColors() {
        val animationKey = "**"
        val fillCategoty = "Relleno categoria"
        val secondaryFill = "Relleno 1"

        // The "**" wildcard matches the named fill at any depth of the animation's layers.
        // Color.parseColor throws if a timer color string is not a valid color.
        lottieView.addValueCallback(
            KeyPath(animationKey, fillCategoty), LottieProperty.COLOR, LottieValueCallback(Color.parseColor(timerColor.mainColor))
        )

        lottieView.addValueCallback(
            KeyPath(animationKey, secondaryFill), LottieProperty.COLOR, LottieValueCallback(Color.parseColor(timerColor.secondaryColor))
        )
    }

    fun hasRemainingSeconds(seconds: Int): Boolean {
        return seconds > 0
    }
}
