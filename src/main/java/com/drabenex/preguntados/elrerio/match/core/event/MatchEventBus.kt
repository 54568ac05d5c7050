package com.drabenex.preguntados.elrerio.match.core.event

import ht.u_2
import ju.b_2
import lt.o_2
import lt.q_2

class MatchEventBus {

    /**
     * All three observe streams come from this one subject, and each keeps only its own event
     * type.
     */
    private val eventSubject: b_2<MatchDomainEvent> = b_2.c()

    /**
     * The cast in each `map` depends on the matching filter running first. Removing or reordering
     * the filter would throw ClassCastException for other event types.
     */
    fun observeMatchCountdownStarted(): u_2<MatchCountdownStarted> =
        eventSubject.filter(CountdownStartedFilter)
            .map(CountdownStartedCast)

    fun observeMatchFinished(): u_2<MatchFinished> =
        eventSubject.filter(FinishedFilter)
            .map(FinishedCast)

    fun observeRoundStarted(): u_2<RoundStarted> =
        eventSubject.filter(RoundStartedFilter)
            .map(RoundStartedCast)

    fun publish(event: MatchDomainEvent) {
        eventSubject.onNext(event)
    }

    /**
     * These are stateless singletons, so every observe call reuses the same filter and cast
     * instances.
     */
    private object CountdownStartedFilter : q_2<MatchDomainEvent> {
        override fun test(event: MatchDomainEvent) = event is MatchCountdownStarted
    }

    private object CountdownStartedCast : o_2<MatchDomainEvent, MatchCountdownStarted> {
        override fun apply(event: MatchDomainEvent) = event as MatchCountdownStarted
    }

    private object FinishedFilter : q_2<MatchDomainEvent> {
        override fun test(event: MatchDomainEvent) = event is MatchFinished
    }

    private object FinishedCast : o_2<MatchDomainEvent, MatchFinished> {
        override fun apply(event: MatchDomainEvent) = event as MatchFinished
    }

    private object RoundStartedFilter : q_2<MatchDomainEvent> {
        override fun test(event: MatchDomainEvent) = event is RoundStarted
    }

    private object RoundStartedCast : o_2<MatchDomainEvent, RoundStarted> {
        override fun apply(event: MatchDomainEvent) = event as RoundStarted
    }
}
