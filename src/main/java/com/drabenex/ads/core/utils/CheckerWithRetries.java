/*
 * Schedules a delayed check on an Android Handler. The constructor wraps the repeat count, delay,
 * check and dismiss callbacks in a RetryHandler. start posts one empty message with code
 * FAKE_MESSAGE after delay milliseconds. dispose removes pending messages with that code and drops
 * the handler, so a later start does nothing unless setHandler installs another.
 */
package com.drabenex.ads.core.utils;

import android.os.Handler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CheckerWithRetries {

    /**
     * The code of every message start posts; dispose removes messages by this same code.
     */
    public static final int FAKE_MESSAGE = 1;

    public static final Companion Companion = new Companion(null);


    private final long delay;
    private Handler handler;

    public CheckerWithRetries(int repeats, long delay, kotlin.jvm.functions.Function0<Boolean> check, kotlin.jvm.functions.Function0<Unit> dismiss) {
        Intrinsics.checkParameterIsNotNull(check, "check");
        Intrinsics.checkParameterIsNotNull(dismiss, "dismiss");
        this.delay = delay;
        // The delay goes both to the handler and to start, which uses it for the first post.
        handler = new RetryHandler(repeats, this.delay, check, dismiss);
    }

    public final void dispose() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(CheckerWithRetries.FAKE_MESSAGE);
        }
        // With the handler null, start and any later dispose become no-ops.
        this.handler = null;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void start() {
        Handler handler = this.handler;
        if (handler != null) {
            // Posts a single delayed message; what follows is left to the handler that receives
            // it.
            handler.sendEmptyMessageDelayed(CheckerWithRetries.FAKE_MESSAGE, this.delay);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
