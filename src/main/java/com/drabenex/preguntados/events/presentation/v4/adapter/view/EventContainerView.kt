/*
 * Wraps an EventView inside a Button3D and adds a badge and a padlock that reflect the event's
 * status. bind updates the badge and padlock, then passes the event to the content view. Countdown
 * requests reach the content only when the event is not blocked. The content setter swaps views in
 * the button, removing the old one before adding the new one.
 */
package com.drabenex.preguntados.events.presentation.v4.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.presentation.common.adapter.view.EventView
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEventStatus
import com.drabenex.preguntados.widgets.Button3D
import io.reactivex.rxjava3.core.Observable

class EventContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation must run before the property initializers below, because they look up child views
     * and throw on a missing id.
     */
    init {
        inflate(context, R.layout.view_event_container_v4, this)
    }

    private val button: Button3D = findViewById<Button3D>(R.id.button)!!
    private val badgeGroup: View = findViewById<View>(R.id.badgeGroup)!!
    private val notificationCountText: TextView = findViewById<TextView>(R.id.notificationCountText)!!
    private val padlock: ImageView = findViewById<ImageView>(R.id.padlock)!!

    fun bind(event: UiPlacementEvent) {
        bindBadge(event)
        updatePadlock(event.status)
        content?.bind(event)
    }

    fun bindBadge(event: UiPlacementEvent) {
        // A blocked event always hides the badge while keeping its space. Otherwise the event's
        // own visibility value applies.
        badgeGroup.visibility = if (event.status.isBlocked()) View.INVISIBLE else event.notificationVisibility
        notificationCountText.text = event.notificationsCount.toString()
    }

    fun cancelCountdown() {
        content?.cancelCountdown()
    }

    fun updatePadlock(status: UiPlacementEventStatus) {
        padlock.visibility = if (status.isBlocked()) View.VISIBLE else View.GONE
    }

    fun startCountdown(event: UiPlacementEvent, observable: Observable<Long>) {
        // A blocked event starts no countdown here. Whatever the content showed stays until
        // cancelCountdown runs.
        if (!event.status.isBlocked()) {
            content?.startCountdown(event, observable)
        }
    }

    var content: EventView? = null
        set(value) {
            // Removing the previous content first keeps the button holding one content view at a
            // time.
            button.removeView(field)
            field = value
            button.addView(
                value,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }

    private fun UiPlacementEventStatus.isBlocked() = this == UiPlacementEventStatus.BLOCKED
}
