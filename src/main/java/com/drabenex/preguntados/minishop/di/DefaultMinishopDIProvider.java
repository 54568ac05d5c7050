/*
 * Zero-argument function that returns the shared ManualMinishopDI singleton. MinishopDIKt wraps
 * INSTANCE in a lazy, so the default dependencies are looked up only on the first getDependencies
 * call.
 */
package com.drabenex.preguntados.minishop.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultMinishopDIProvider extends Lambda<ManualMinishopDI> implements Function0<ManualMinishopDI> {
    public static final DefaultMinishopDIProvider INSTANCE = new DefaultMinishopDIProvider();

    DefaultMinishopDIProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ManualMinishopDI invoke() {
        return ManualMinishopDI.INSTANCE;
    }
}
