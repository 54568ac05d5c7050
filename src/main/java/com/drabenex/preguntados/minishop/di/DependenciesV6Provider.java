/*
 * Zero-argument function that returns the ManualMinishopDIV6 singleton. It serves as the
 * initializer behind MinishopDIKt.getDependenciesV6, which resolves it once through a lazy.
 */
package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.v6.di.ManualMinishopDIV6;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DependenciesV6Provider extends Lambda<ManualMinishopDIV6> implements Function0<ManualMinishopDIV6> {
    public static final DependenciesV6Provider INSTANCE = new DependenciesV6Provider();

    DependenciesV6Provider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ManualMinishopDIV6 invoke() {
        // Returns the existing INSTANCE rather than building one.
        return ManualMinishopDIV6.INSTANCE;
    }
}
