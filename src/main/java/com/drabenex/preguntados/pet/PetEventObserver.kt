/*
 * Listens on the event bus for PET_ENTER events and answers each with a navigation event from
 * dashboard to pet on the same bus. observe adds one subscription to a shared CompositeDisposable
 * and cancel clears it, so calls should alternate. Observing twice without a cancel in between
 * posts two navigation events per PET_ENTER.
 */
package com.drabenex.preguntados.pet

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Predicate

internal class PetEventObserver(private val eventBus: EventBus) {

    private val subscription: CompositeDisposable by lazy { CompositeDisposable() }

    fun observe() {
        eventBus
            .observe()
            .filter(PetEnterEventPredicate)
            .subscribeBy(onNext = { notifyPetNavigation(it) })
            .addTo(subscription)
    }

    fun cancel() {
        // clear disposes the subscriptions but, unlike dispose, leaves the container usable for a
        // later observe.
        subscription.clear()
    }

    private fun notifyPetNavigation(it: EventBusEvent) {
        val payload = EventBusPayload()
        payload.put("source", "dashboard")
        payload.put("destination", "pet")
        payload.put("source_badge", false)
        payload.put("tracks_exit", true)

        eventBus.notify(EventBusEvent("navigation", payload))
    }

    private object PetEnterEventPredicate : Predicate<EventBusEvent> {
        override fun test(t: EventBusEvent): Boolean {
            return isPetEnterEvent(t)
        }

        private fun isPetEnterEvent(it: EventBusEvent) = it.type == "PET_ENTER"
    }
}
