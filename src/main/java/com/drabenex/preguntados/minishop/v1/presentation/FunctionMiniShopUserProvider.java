/*
 * Adapts a Kotlin function into a user-id provider. Each getId call invokes the function again,
 * casts the result to Number and narrows it to long.
 */
package com.drabenex.preguntados.minishop.v1.presentation;

import com.drabenex.preguntados.minishop.v1.core.domain.MiniShopUserProvider;

import kotlin.jvm.functions.Function0;

public final class FunctionMiniShopUserProvider implements MiniShopUserProvider {
    final Function0 userProvider;

    FunctionMiniShopUserProvider(Function0 userProvider) {
        this.userProvider = userProvider;
    }

    @Override
    public long getId() {
        return ((Number) this.userProvider.invoke()).longValue();
    }
}
