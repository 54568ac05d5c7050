/*
 * Holds one list row for a placement event, backed by an EventContainerView inflated from
 * list_item_event. Binding, click handling and countdown control are all forwarded to that
 * container, so row state lives in the view rather than in the holder.
 */
package com.drabenex.preguntados.events.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.presentation.adapter.view.EventContainerView
import com.drabenex.preguntados.events.presentation.adapter.view.EventView
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent

import io.reactivex.Observable

class PlacementEventViewHolder(private val eventContainerView: EventContainerView) :
    RecyclerView.ViewHolder(eventContainerView) {

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the cast throws
     * ClassCastException if the layout root is not an EventContainerView.
     */
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_event, parent, false) as EventContainerView
    )

    /**
     * Calls the inflating constructor first, then places eventView inside the container, so the
     * content is set once per holder rather than on each bind.
     */
    constructor(eventView: EventView, parent: ViewGroup) : this(parent) {
        eventContainerView.setContent(eventView)
    }

    fun bind(event: UiPlacementEvent) {
        eventContainerView.bind(event)
    }

    /**
     * Each call replaces any click listener that was set on the container before.
     */
    fun bindClickListener(action: () -> Unit) {
        eventContainerView.setOnClickListener(ActionClickListener(action))
    }

    fun cancelCountdown() {
        eventContainerView.cancelCountdown()
    }

    /**
     * The countdown is driven by the given Observable, and cancelCountdown exists to stop it.
     */
    fun startCountdown(event: UiPlacementEvent, observable: Observable<Long>) {
        eventContainerView.startCountdown(event, observable)
    }
}
