/*
 * Match events published here fan out to typed streams, one per event kind. Every publish goes
 * into a single shared BehaviorSubject. Each observe method filters that subject by event type and
 * then casts, so a subscriber sees only its own kind. The subject keeps its latest event, so a new
 * subscriber first receives that event, but only if it matches the stream's type.
 */
package com.drabenex.preguntados.elrerio.match.core.event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class MatchEventBus {

    private val eventSubject: BehaviorSubject<MatchDomainEvent> = BehaviorSubject.create()

    /**
     * The filter must come before the map, because the cast throws ClassCastException for any
     * other event type.
     */
    fun observeMatchCountdownStarted(): Observable<MatchCountdownStarted> =
        eventSubject.filter(CountdownStartedFilter)
            .map(CountdownStartedCast)

    fun observeMatchFinished(): Observable<MatchFinished> =
        eventSubject.filter(FinishedFilter)
            .map(FinishedCast)

    fun observeRoundStarted(): Observable<RoundStarted> =
        eventSubject.filter(RoundStartedFilter)
            .map(RoundStartedCast)

    /**
     * Delivers the event on the caller's thread to current subscribers and replaces the event
     * replayed to later ones.
     */
    fun publish(event: MatchDomainEvent) {
        eventSubject.onNext(event)
    }

    private object CountdownStartedFilter : Predicate<MatchDomainEvent> {
        override fun test(event: MatchDomainEvent) = event is MatchCountdownStarted
    }

    private object CountdownStartedCast : Function<MatchDomainEvent, MatchCountdownStarted> {
        override fun apply(event: MatchDomainEvent) = event as MatchCountdownStarted
    }

    private object FinishedFilter : Predicate<MatchDomainEvent> {
        override fun test(event: MatchDomainEvent) = event is MatchFinished
    }

    private object FinishedCast : Function<MatchDomainEvent, MatchFinished> {
        override fun apply(event: MatchDomainEvent) = event as MatchFinished
    }

    private object RoundStartedFilter : Predicate<MatchDomainEvent> {
        override fun test(event: MatchDomainEvent) = event is RoundStarted
    }

    private object RoundStartedCast : Function<MatchDomainEvent, RoundStarted> {
        override fun apply(event: MatchDomainEvent) = event as RoundStarted
    }
}
