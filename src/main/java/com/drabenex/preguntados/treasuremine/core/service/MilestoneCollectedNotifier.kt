/*
 * Relays each collected milestone to whoever is subscribed at that moment through a hot RxJava
 * subject.
 */
package com.drabenex.preguntados.treasuremine.core.service

import com.drabenex.preguntados.treasuremine.core.domain.model.Milestone
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class MilestoneCollectedNotifier {

    /**
     * A PublishSubject replays nothing, so subscribers only see milestones notified after they
     * subscribe.
     */
    private val collectedMilestoneSubject: PublishSubject<Milestone> = PublishSubject.create()

    fun notify(collectedMilestone: Milestone) {
        collectedMilestoneSubject.onNext(collectedMilestone)
    }

    /**
     * Callers get it typed as Observable, which offers no method to emit.
     */
    fun observeMilestoneCollected(): Observable<Milestone> = collectedMilestoneSubject
}
