/*
 * Combines a Lottie progress animation with a "current of threshold" text label in one layout.
 * progress() turns the pair into a percentage, and that percentage caps the animation's last frame
 * so the bar only fills up to that point.
 */
package com.drabenex.preguntados.pet.customization.presentation.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This scale factor turns the current/threshold ratio into a 0–100 value, which is used
     * directly as a frame number.
     */
    private val simultaneousUnit = 100
    private val animationSpeed = 4f

    data class Progress(val current: Int, val threshold: Int)

    private val progressBar: LottieAnimationView by bind(R.id.progress_bar)
    private val progressValue: AutoSizeTextView by bind(R.id.progress_value)

    init {
        View.inflate(context, R.layout.view_pet_progress_view, this)
    }

    fun progress(progress: Progress) {
        // Integer math truncates: current 3 and threshold 4 give 300 / 4 = 75, and current 1 and
        // threshold 3 give 33. The threshold must be non-zero.
        val progressPercentageValue = (progress.current * simultaneousUnit) / progress.threshold
        progressBar.setSpeed(animationSpeed)
        progressBar.setMaxFrame(progressPercentageValue)
        progressValue.text = resources.getString(
            com.drabenex.preguntados.resources.R.string.pet_level_count,
            progress.current.toString(),
            progress.threshold.toString()
        )

        // When current is zero the animation is never started, so the bar is not animated.
        if (progress.current > 0) {
            progressBar.playAnimation()
        }

    }

}
