/*
 * Lists events and drives all their countdowns from one shared stream of per-second ticks. Each
 * submitList builds a published interval sized to the longest remaining time, disposes the
 * previous stream, pipes its ticks into a BehaviorSubject and then connects it. Bound holders
 * start counting from that subject, recycled holders cancel, and disposeTimer stops the current
 * stream.
 */
package com.drabenex.preguntados.events.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.presentation.adapter.view.EventView
import com.drabenex.preguntados.events.presentation.model.UiEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

internal class EventsAdapter : ListAdapter<UiEvent, EventViewHolder>(EventsDiffUtil.INSTANCE) {

    /**
     * Replays the latest tick, so a holder bound mid-countdown starts from the seconds already
     * elapsed rather than from zero.
     */
    private val timerObservable = BehaviorSubject.create<Long>()
    private var timerDisposable: CompositeDisposable? = null

    var eventClickListener: ((UiEvent) -> Unit)? = null

    fun disposeTimer() {
        timerDisposable?.dispose()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.list_item_event, parent, false) as EventView
        return EventViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        holder.bind(event)
        holder.bindClickListener { eventClickListener?.invoke(event) }
        holder.startCountdown(event, timerObservable)
    }

    override fun onViewRecycled(holder: EventViewHolder) {
        super.onViewRecycled(holder)
        holder.cancelCountdown()
    }

    override fun submitList(list: List<UiEvent>?) {
        val countdown = createTickObservable(list.orEmpty())
        disposeTimer()
        timerDisposable = CompositeDisposable()
        // Subscribed before connect, because the first tick has no initial delay and would
        // otherwise be missed.
        timerDisposable?.add(countdown.subscribe(timerObservable::onNext))
        timerDisposable?.add(countdown.connect())
        super.submitList(list)
    }

    // Ticks once per second until the longest remaining countdown has elapsed
    private fun createTickObservable(events: List<UiEvent>): ConnectableObservable<Long> {
        // With a longest remaining time of 5, the range emits 0 through 5, six ticks, and then
        // completes. An empty or null list yields a single tick of 0.
        return Observable
            .intervalRange(0, events.maxRemainingSeconds() + 1, 0, 1, TimeUnit.SECONDS)
            .publish()
    }

    private fun List<UiEvent>.maxRemainingSeconds() =
        this.map { it.remainingSeconds }.maxOrNull() ?: 0L
}
