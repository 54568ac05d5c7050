/*
 * Relays collected milestones from callers of notify to subscribers of observeMilestoneCollected
 * through one RxJava PublishSubject, so subscribers receive only milestones emitted after they
 * subscribe; nothing is buffered or replayed.
 */
package com.drabenex.preguntados.ladder.core.service;

import com.drabenex.preguntados.ladder.core.domain.model.Milestone;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class MilestoneCollectedNotifier {

    private final PublishSubject<Milestone> collectedMilestoneSubject;

    public MilestoneCollectedNotifier() {
        PublishSubject<Milestone> subject = PublishSubject.create();
        this.collectedMilestoneSubject = subject;
    }

    public final void notify(Milestone collectedMilestone) {
        collectedMilestoneSubject.onNext(collectedMilestone);
    }

    public final Observable<Milestone> observeMilestoneCollected() {
        return collectedMilestoneSubject;
    }
}
