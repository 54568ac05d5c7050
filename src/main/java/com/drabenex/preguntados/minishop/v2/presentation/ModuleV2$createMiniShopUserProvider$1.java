/*
 * Wraps a Kotlin zero-argument function as a MinishopUserProvider, so each getId call asks that
 * function for the current user id.
 */
package com.drabenex.preguntados.minishop.v2.presentation;

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopUserProvider;

import kotlin.jvm.functions.Function0;

public final class ModuleV2$createMiniShopUserProvider$1 implements MinishopUserProvider {
    final Function0 $userProvider;

    ModuleV2$createMiniShopUserProvider$1(Function0 userProvider) {
        this.$userProvider = userProvider;
    }

    @Override
    public long getId() {
        // The function runs on every call and its result is not cached. The result must be a
        // Number, or the cast throws.
        return ((Number) this.$userProvider.invoke()).longValue();
    }
}
