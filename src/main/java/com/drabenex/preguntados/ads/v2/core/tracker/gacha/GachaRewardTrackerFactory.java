/*
 * Builds the GachaRewardTracker used for gacha events. The static create forwards to Companion,
 * which returns a new CollectGachaRewardProTracker on each call.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.gacha;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GachaRewardTrackerFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * The context argument is never read, so the result is the same whatever is passed, null
         * included.
         */
        public final GachaRewardTracker create(Context context) {
            return new CollectGachaRewardProTracker();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GachaRewardTracker create(Context context) {
        return Companion.create(context);
    }
}
