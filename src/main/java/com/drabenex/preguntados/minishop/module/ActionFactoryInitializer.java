/*
 * Supplies the minishop action factory on demand: its single shared instance takes no arguments
 * and, when invoked, returns whatever MinishopFactory provides.
 */
package com.drabenex.preguntados.minishop.module;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ActionFactoryInitializer extends Lambda implements Function0 {

    public static final ActionFactoryInitializer INSTANCE;

    ActionFactoryInitializer() {
        super(0);
    }

    @NotNull
    public final CreateMinishopFactory invoke() {
        // Each call asks MinishopFactory again; MinishopModule's lazy property invokes it once and
        // caches the result.
        return MinishopFactory.INSTANCE.provideActionFactory();
    }

    static {
        ActionFactoryInitializer initializer = new ActionFactoryInitializer();
        INSTANCE = initializer;
    }
}
