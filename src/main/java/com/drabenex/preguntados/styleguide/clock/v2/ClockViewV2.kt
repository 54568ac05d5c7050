package com.drabenex.preguntados.styleguide.clock.v2

import android.content.Context
import android.util.AttributeSet
import com.drabenex.preguntados.styleguide.clock.ClockView
import com.drabenex.preguntados.styleguide.clock.common.ClockPresenter
import com.drabenex.preguntados.styleguide.clock.common.ClockPresenterDefault
import io.reactivex.rxjava3.core.Observable

/**
 * The style guide clock driven by a shared tick stream (elapsed seconds): the common clock
 * presenter counts down from the given seconds and calls back when the time is up.
 */
class ClockViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClockView(context, attrs, defStyleAttr), com.drabenex.preguntados.styleguide.clock.common.ClockView {

    private val presenter: ClockPresenter = ClockPresenterDefault(this)
    private var onFinish: () -> Unit = {}

    fun initializeClockWithTimerInSeconds(
        seconds: Long,
        timer: Observable<Long>,
        onStart: () -> Unit,
        onFinish: () -> Unit
    ) {
        presenter.onViewDetached()
        this.onFinish = onFinish
        setRemainingSeconds(seconds)
        onStart()
        presenter.onViewAttached(seconds, timer)
    }

    fun stop() {
        presenter.onViewDetached()
    }

    override fun setTimeInSeconds(seconds: Long) {
        setRemainingSeconds(seconds)
    }

    override fun executeOnClockFinish() {
        onFinish()
    }

    override fun onDetachedFromWindow() {
        presenter.onViewDetached()
        super.onDetachedFromWindow()
    }
}
