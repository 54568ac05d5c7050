/*
 * Renders the elixir offer inside the popup and passes its window lifecycle and revive-button taps
 * to a presenter that it builds on construction. The presenter calls back through Elixir.View to
 * set the clock animation, the countdown text, the price and the button state. Close and revive
 * are passed on to the owning popup fragment, which is held weakly and must be set with
 * setElixirPopup before either runs. Attaching starts the presenter's loading, and detaching stops
 * its subscriptions.
 */
package com.drabenex.preguntados.survivalarena.presentation.elixir

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.questionwidgets.presentation.header.category.TimerColor
import com.drabenex.preguntados.questionwidgets.presentation.header.timer.TimerLottieAnimation
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.time.Time
import java.lang.ref.WeakReference

class ElixirContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Elixir.View {

    private val presenter: ElixirPresenter
    /**
     * Held weakly so this view does not keep the fragment alive. Because it is lateinit, calling
     * close or revive before setElixirPopup throws UninitializedPropertyAccessException, and a
     * cleared reference makes both do nothing.
     */
    private lateinit var elixirPopup: WeakReference<ElixirPopup>
    private val clockAnimation: LottieAnimationView by bind(R.id.elixir_clock_animation_view)
    private val reviveButton: CurrencyButton by bind(R.id.revive_button)
    private val timeLeftTextView: TextView by bind(R.id.elixir_time_text_view)
    private val subtitle: TextView by bind(R.id.elixir_subtitle)
    private val elixirOpeningAnimationView: LottieAnimationView by bind(R.id.elixir_opening_animation
    )

    init {
        // Inflation has to come first, because the bound child views are looked up in this
        // inflated layout.
        View.inflate(context, R.layout.view_elixir_popup_content, this)
        setBackgroundResource(android.R.color.transparent)
        // The presenter is built here but does no work until onAttachedToWindow calls
        // viewAttached.
        presenter = ElixirFactory.createPresenter(this, context)
    }

    fun setTimer(finishDate: Time) {
        TimerLottieAnimation(
            clockAnimation,
            finishDate,
            TimerColor.POPUP,
            EventsFactory.createClock()
        ).play()
    }

    /**
     * Turns a relative timeout into an absolute finish time for the clock animation; for example,
     * 5 becomes now plus 5 seconds.
     */
    fun setTimer(timeoutInSecs: Int) {
        setTimer(Time.now().plusSeconds(timeoutInSecs))
    }

    override fun close() {
        elixirPopup.get()?.close()
    }

    override fun elixirButton(enabled: Boolean) {
        reviveButton.isEnabled = enabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
        // When the opening animation finishes, the view is set to GONE so it no longer takes space
        // in the layout.
        elixirOpeningAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                elixirOpeningAnimationView.visibility = GONE
            }
        })

        // Each tap asks the presenter to buy, and the presenter disables this button as soon as
        // the purchase subscription starts.
        reviveButton.setOnClickListener {
            presenter.use()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes all presenter subscriptions, which also stops the countdown so it cannot close
        // the popup after the view has left the window.
        presenter.viewDetached()
    }

    fun playOpenElixirAnimation() {
        elixirOpeningAnimationView.visibility = VISIBLE
        elixirOpeningAnimationView.playAnimation()
    }

    override fun price(price: Price) {
        // Only the numeric amount is written to the button.
        reviveButton.text = price.amount.toString()
    }

    override fun revive() {
        elixirPopup.get()?.revive()
        // After reviving, the subtitle is widened to SUBTITLE_PERCENT_WIDTH of its constrained
        // width and given the post-purchase text. requestLayout makes the new percentage take
        // effect.
        subtitle.apply {
            (layoutParams as LayoutParams).matchConstraintPercentWidth =
                SUBTITLE_PERCENT_WIDTH
            setText(com.drabenex.preguntados.resources.R.string.survival_arena_elixir_buy_copy)
            requestLayout()
        }
    }

    fun setElixirPopup(elixirPopupFragment: ElixirPopupFragment) {
        this.elixirPopup = WeakReference(elixirPopupFragment)
    }

    override fun timeoutPopup(timeoutInSecs: Int) {
        setTimer(timeoutInSecs)
    }

    override fun updateTimeoutInSecs(secondsRemaining: Int) {
        timeLeftTextView.text = secondsRemaining.toString()
    }

    private companion object {
        const val SUBTITLE_PERCENT_WIDTH = 0.85f
    }

}
