/*
 * A dashboard pill view that inflates its own layout and shows the pill image through Glide. Its
 * progress bar is fed by OnboardingPillPresenter. Each attach to the window builds a new presenter
 * with this view, which starts a progress load, and each detach stops that presenter. presenter is
 * lateinit, so onDetachedFromWindow needs an earlier onAttachedToWindow.
 */
package com.drabenex.preguntados.onboarding.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.onboarding.PreguntadosOnboardingDI
import com.drabenex.preguntados.onboarding.core.model.Progress

class OnboardingPillView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleAttr: Int = 0
) : PillView(context, attributeSet, styleAttr), OnboardingView {

    init {
        // Initializers run in declaration order, so this inflation must come before the
        // findViewById properties below, or their !! checks fail.
        View.inflate(context, R.layout.onboarding_missions_pill, this)
    }

    private val pillImage: AppCompatImageView = findViewById<AppCompatImageView>(R.id.onboardingPillImage)!!
    private val progressBar: ProgressBar = findViewById<ProgressBar>(R.id.progressBar)!!
    private lateinit var presenter: OnboardingPillPresenter

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each reattach replaces the presenter, so progress is loaded again.
        presenter = PreguntadosOnboardingDI.provideOnboardingPillPresenter(context, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDetached()
    }

    override var uiPill: UiPill?
        get() = super.uiPill
        set(value) {
            super.uiPill = value
            value?.run {
                // The Glide request is tied to this view. A null pill leaves the previous image in
                // place.
                Glide.with(this@OnboardingPillView).load(value.imageUrl).into(pillImage)
            }
        }

    /**
     * The ProgressBar is the only state: the getter rebuilds a Progress from its current progress
     * and max.
     */
    override var progress: Progress
        get() = Progress(progressBar.progress, progressBar.max)
        set(value) {
            progressBar.progress = value.actual
            progressBar.max = value.total
        }
}
