/*
 * Returns the Android Context held in InstanceCache, for the factories that need one.
 */
package com.drabenex.piggybank.v1.infrastructure;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextProvider {
    public static final ContextProvider INSTANCE = new ContextProvider();

    private ContextProvider() {}

    /**
     * Throws NullPointerException when InstanceCache has no Context for this class.
     */
    public final Context provide() {
        Object context = InstanceCache.INSTANCE.get(Context.class);
        if (context != null) {
            return (Context)context;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
