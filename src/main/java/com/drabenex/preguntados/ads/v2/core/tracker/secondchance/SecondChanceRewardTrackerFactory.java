/*
 * Supplies the SecondChanceRewardTracker. The static create forwards to Companion, which builds a
 * new SecondChanceRewardProTracker on each call.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SecondChanceRewardTrackerFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * The context argument is never read, because the tracker fetches its own context when it
         * is constructed.
         */
        public final SecondChanceRewardTracker create(Context context) {
            return new SecondChanceRewardProTracker();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final SecondChanceRewardTracker create(Context context) {
        return Companion.create(context);
    }
}
