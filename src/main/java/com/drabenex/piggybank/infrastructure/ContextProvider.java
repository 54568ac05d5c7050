/*
 * Returns the Android Context registered in InstanceCache. If none is registered, it fails at once
 * with NullPointerException instead of returning null.
 */
package com.drabenex.piggybank.infrastructure;

import android.content.Context;

public final class ContextProvider {

    public static final ContextProvider INSTANCE = new ContextProvider();

    private ContextProvider() {
    }

    public final Context provide() {
        Context context = InstanceCache.INSTANCE.get(Context.class);
        if (context == null) {
            throw new NullPointerException();
        }
        return context;
    }

}
