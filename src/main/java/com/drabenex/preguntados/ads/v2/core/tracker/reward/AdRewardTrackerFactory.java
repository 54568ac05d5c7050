/*
 * Hands out AdRewardTracker instances. The static create and createWithStatus forward to
 * Companion, and both return a fresh AdRewardProTracker on each call.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdRewardTrackerFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public final AdRewardTracker create() {
            return new AdRewardProTracker();
        }

        /**
         * Returns the same kind of tracker as create, and the context argument is never read.
         */
        public final AdRewardTracker createWithStatus(Context context) {
            return new AdRewardProTracker();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final AdRewardTracker create() {
        return Companion.create();
    }

    public static final AdRewardTracker createWithStatus(Context context) {
        return Companion.createWithStatus(context);
    }
}
