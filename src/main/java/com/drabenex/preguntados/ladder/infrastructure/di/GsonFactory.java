/*
 * Supplier for LadderModule's lazy Gson delegate; invoke builds a default Gson, and the lazy
 * wrapper keeps the first result.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    GsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
