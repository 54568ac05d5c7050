/*
 * Holds one list row whose root is an EventContainerView and passes binding, clicks and countdown
 * start and stop on to it. The two-argument constructor inflates the shared row layout and then
 * sets the supplied EventView as the container's content.
 */
package com.drabenex.preguntados.events.presentation.v4.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.presentation.common.adapter.view.EventView
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent
import com.drabenex.preguntados.events.presentation.v4.adapter.view.EventContainerView
import io.reactivex.rxjava3.core.Observable

class PlacementEventViewHolder(private val eventContainerView: EventContainerView) :
    RecyclerView.ViewHolder(eventContainerView) {

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself. The cast throws
     * if the layout's root is not an EventContainerView.
     */
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_event_v4, parent, false) as EventContainerView
    )

    constructor(eventView: EventView, parent: ViewGroup) : this(parent) {
        eventContainerView.content = eventView
    }

    fun bind(event: UiPlacementEvent) {
        eventContainerView.bind(event)
    }

    fun bindClickListener(action: () -> Unit) {
        eventContainerView.setOnClickListener { action.invoke() }
    }

    fun cancelCountdown() {
        eventContainerView.cancelCountdown()
    }

    fun startCountdown(
        event: UiPlacementEvent,
        observable: Observable<Long>
    ) {
        eventContainerView.startCountdown(event, observable)
    }
}
