/*
 * Single entry point for obtaining a TriviaLiveNotificationHandler: every call builds a V3 handler
 * through that class's Companion.create, while callers see only the interface type.
 */
package com.drabenex.preguntados.notification.local.trivialive;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class TriviaLiveNotificationHandlerFactory {
    public static final TriviaLiveNotificationHandlerFactory INSTANCE = new TriviaLiveNotificationHandlerFactory();

    private TriviaLiveNotificationHandlerFactory() {
    }

    /**
     * Rejects a null context before any handler is built.
     */
    public static final TriviaLiveNotificationHandler create(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return INSTANCE.createHandler(context);
    }

    private final TriviaLiveV3NotificationHandler createHandler(Context context) {
        return TriviaLiveV3NotificationHandler.Companion.create(context);
    }
}
