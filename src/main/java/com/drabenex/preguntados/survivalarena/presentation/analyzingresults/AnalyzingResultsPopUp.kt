/*
 * Shows a popup with a clock animation and a seconds counter while results are analyzed, and
 * closes when its presenter tells it to. Window attach starts the presenter, which answers with
 * timeoutPopup, then per-second updateTimeoutInSecs calls, and finally close. Window detach
 * disposes the presenter's subscriptions.
 */
package com.drabenex.preguntados.survivalarena.presentation.analyzingresults

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog
import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.questionwidgets.presentation.header.category.TimerColor
import com.drabenex.preguntados.questionwidgets.presentation.header.timer.TimerLottieAnimation
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.time.Time

class AnalyzingResultsPopUp(context: Context) : ImmersiveDialog(context,
    com.drabenex.preguntados.widgets.R.style.Theme_PopUpDialog), AnalyzingResults.View {

    private val clockAnimation: LottieAnimationView by bind(R.id.analyze_results_clock_animation_view)

    private val timeLeftTextView: TextView by bind(R.id.analyze_results_time_text_view)

    /**
     * Created on first use, which is the first window attach, so the presenter is bound to this
     * dialog instance.
     */
    private val presenter: AnalyzingResultsPresenter by lazy { AnalyzingResultsFactory.createPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_analyzing_results_pop_up)
    }

    /**
     * The back button does not dismiss the popup; closing comes through close().
     */
    override fun onBackPressed() {
        //do nothing!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
    }

    override fun timeoutPopup(timeout: Int) {
        scheduleTimeoutAnimation(timeout)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    override fun updateTimeoutInSecs(newTime: Int) {
        timeLeftTextView.text = newTime.toString()
    }

    /**
     * Converts the relative timeout into an absolute expiry, for example 7 seconds from now, which
     * the Lottie timer animates toward.
     */
    private fun scheduleTimeoutAnimation(timeout: Int) {
        playClockAnimation(Time.now().plusSeconds(timeout))
    }

    private fun playClockAnimation(expirationDate: Time) {
        TimerLottieAnimation(clockAnimation, expirationDate, TimerColor.POPUP, EventsFactory.createClock()).play()
    }

    override fun close() {
        dismiss()
    }

}
