/*
 * Shows placement events in a RecyclerView and drives every row's countdown from one shared
 * ticker. Each submitList builds a new published interval that runs to the longest remaining time
 * in the list, disposes the previous one, pipes its ticks into a BehaviorSubject and connects it.
 * Rows subscribe to that subject, so they keep the same source across list updates. Each row's
 * view type comes from the event's name through the factory mapper, which also builds that row's
 * content view.
 */
package com.drabenex.preguntados.events.presentation.v4.adapter

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.drabenex.preguntados.events.di.EventsModule
import com.drabenex.preguntados.events.presentation.common.EventViewFactoryMapper
import com.drabenex.preguntados.events.presentation.common.adapter.PlacementEventDiffUtil
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

internal class PlacementsEventsAdapter :
    ListAdapter<UiPlacementEvent, PlacementEventViewHolder>(PlacementEventDiffUtil) {

    private val eventViewFactoryMapper: EventViewFactoryMapper = EventsModule.provideEventViewFactoryMapper()
    var eventClickListener: ((UiPlacementEvent) -> Unit)? = null
    /**
     * This subject is never replaced, so rows bound before a new list keep receiving ticks. As a
     * BehaviorSubject it hands a newly bound row the latest tick at once.
     */
    private var timerObservable: BehaviorSubject<Long> = BehaviorSubject.create()
    private var timerDisposable: CompositeDisposable? = null

    override fun onBindViewHolder(holder: PlacementEventViewHolder, position: Int) {
        val event = getItem(position)
        holder.bind(event)
        holder.bindClickListener { eventClickListener?.invoke(event) }
        holder.startCountdown(event, timerObservable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacementEventViewHolder {
        return eventViewFactoryMapper.get(viewType).build(parent.context)
            .let { PlacementEventViewHolder(it, parent) }
    }

    override fun onViewRecycled(holder: PlacementEventViewHolder) {
        super.onViewRecycled(holder)
        holder.cancelCountdown()
    }

    // Ticks once per second until the longest remaining countdown of the list is over.
    fun createTimerObservable(currentList: List<UiPlacementEvent>) =
        Observable.intervalRange(
            0L,
            currentList.getMaxRemainingSeconds() + 1L,
            0L,
            1L,
            TimeUnit.SECONDS
        ).publish()

    /**
     * An empty list gives 0, so the timer still emits one tick, 0. A maximum of 5 gives a count of
     * 6, emitting 0 through 5 one second apart.
     */
    fun List<UiPlacementEvent>.getMaxRemainingSeconds(): Long = maxOfOrNull { it.remainingSeconds } ?: 0L

    fun disposeTimer() {
        timerDisposable?.dispose()
    }

    override fun getItemViewType(position: Int): Int {
        // The type is derived from the event's name. onCreateViewHolder passes it back to the same
        // mapper to build matching content.
        return eventViewFactoryMapper.getUniqueId(getItem(position).name)
    }

    override fun submitList(list: List<UiPlacementEvent>?) {
        Log.d("EVENTS-d", "submitting placements list ${list?.size}")
        // A null list is treated as empty. The new timer is built before the old one is disposed.
        val timer = createTimerObservable(list.orEmpty())

        disposeTimer()

        // The subscription and the value of timer.connect() share one container, so disposeTimer
        // releases both together.
        timerDisposable = CompositeDisposable().also {
            val subscribe = timer.subscribe(timerObservable::onNext)
            it.add(subscribe)
            it.add(timer.connect())
        }

        // The timer is already running when the list goes to the diff, so rows bound later get the
        // latest tick from the subject.
        super.submitList(list)
    }
}
