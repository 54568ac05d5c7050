/*
 * String constants naming where an event was placed, exposed as static fields.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventPlacements {
    public static final Companion Companion = new Companion(null);

    public static final String CLASSIC = "classic";
    public static final String SINGLE_MODE = "single_mode";

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter only tells this constructor apart from the private one it delegates
         * to.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
