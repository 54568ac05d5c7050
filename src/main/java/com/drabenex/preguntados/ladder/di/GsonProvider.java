/*
 * Returns a new Gson with default settings each time it is invoked; LadderModule uses the shared
 * INSTANCE as the lazy initializer for its single Gson.
 */
package com.drabenex.preguntados.ladder.di;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    GsonProvider() {
        // Arity 0, meaning the function takes no arguments.
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
