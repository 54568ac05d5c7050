/*
 * Holds one process-wide BehaviorSubject of FeatureStatusEvent, created in the static initializer
 * and returned by the getter. Every caller therefore publishes to and subscribes on the same
 * stream.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureEventHandlerFactory {

    public static final FeatureEventHandlerFactory INSTANCE = new FeatureEventHandlerFactory();

    private static Subject<FeatureStatusEvent> statusSubject;

    private static final Subject<FeatureStatusEvent> featureStatusSubject;

    static {
        // A BehaviorSubject replays its latest event to each new subscriber, so late subscribers
        // still get the current status.
        BehaviorSubject<FeatureStatusEvent> subject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create()");
        statusSubject = subject;
        // Both static fields refer to this same subject, and only featureStatusSubject is exposed.
        featureStatusSubject = statusSubject;
    }

    private FeatureEventHandlerFactory() {
    }

    public final Subject<FeatureStatusEvent> getFeatureStatusSubject$preguntados_googlePlayProRelease() {
        return featureStatusSubject;
    }
}
