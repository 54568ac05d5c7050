/*
 * Base layout for one event item: subclasses show a UiPlacementEvent through bind and run
 * countdowns from a tick stream the caller supplies.
 */
package com.drabenex.preguntados.events.presentation.common.adapter.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent
import io.reactivex.rxjava3.core.Observable

abstract class EventView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    abstract fun bind(event: UiPlacementEvent)
    // Subclasses receive the ticks and do not create their own timer.
    abstract fun startCountdown(event: UiPlacementEvent, countDownTick: Observable<Long>)
    abstract fun cancelCountdown()
}
