package com.drabenex.preguntados.styleguide.clock.v3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.drabenex.preguntados.styleguide.clock.ClockView
import com.drabenex.preguntados.styleguide.clock.common.ClockPresenter
import com.drabenex.preguntados.styleguide.clock.common.ClockPresenterDefault
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * The style guide clock under a header text: it counts down by itself, once a second, from the seconds it is given.
 */
class ClockViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), com.drabenex.preguntados.styleguide.clock.common.ClockView {

    private val header = TextView(context)
    private val clock = ClockView(context)
    private val presenter: ClockPresenter = ClockPresenterDefault(this)

    init {
        orientation = VERTICAL
        addView(header)
        addView(clock)
    }

    fun setText(text: String) {
        header.text = text
    }

    fun initializeClockInSeconds(seconds: Long) {
        presenter.onViewDetached()
        clock.setRemainingSeconds(seconds)
        // The ticks count the elapsed seconds, the first one a second after the start.
        presenter.onViewAttached(seconds, Observable.interval(1, TimeUnit.SECONDS).map { it + 1 })
    }

    override fun setTimeInSeconds(seconds: Long) {
        clock.setRemainingSeconds(seconds)
    }

    override fun executeOnClockFinish() = Unit

    override fun onDetachedFromWindow() {
        presenter.onViewDetached()
        super.onDetachedFromWindow()
    }
}
