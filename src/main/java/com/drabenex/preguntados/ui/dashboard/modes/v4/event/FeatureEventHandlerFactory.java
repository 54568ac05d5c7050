package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import c.b.l.c_2;
import c.b.l.l;

import d.d.b.k;

public final class FeatureEventHandlerFactory {

    public static final FeatureEventHandlerFactory INSTANCE = new FeatureEventHandlerFactory();

    /**
     * Both fields refer to the one subject created when the class loads.
     */
    private static l<FeatureStatusEvent> statusSubject;

    private static final l<FeatureStatusEvent> featureStatusSubject;

    static {
        c_2<FeatureStatusEvent> subject = c_2.a();
        k.a(subject, "BehaviorSubject.create()");
        statusSubject = subject;
        featureStatusSubject = statusSubject;
    }

    private FeatureEventHandlerFactory() {
    }

    /**
     * Every caller gets that same shared subject, so all subscribers see one stream.
     */
    public final l<FeatureStatusEvent> getFeatureStatusSubject$preguntados_googlePlayProRelease() {
        return featureStatusSubject;
    }
}
