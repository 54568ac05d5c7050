/*
 * Serves mini shop definitions from a map fixed at construction and keyed by trigger; the language
 * argument is ignored.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.repository;

import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.v6.core.repository.MiniShopRepository;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

public final class StaticMiniShopRepository implements MiniShopRepository {

    private final Map<String, MinishopInfo> minishopInfo;

    public StaticMiniShopRepository(final Map<String, MinishopInfo> minishopInfo) {
        this.minishopInfo = minishopInfo;
    }

    @Override
    public Maybe<MinishopInfo> get(final String trigger, final String language) {
        // fromCallable defers the lookup until subscription. A trigger with no entry gives null,
        // which Maybe turns into an empty completion rather than an error.
        Maybe<MinishopInfo> maybe = Maybe.fromCallable(new Callable<MinishopInfo>() {
            @Override
            public final MinishopInfo call() {
                return minishopInfo.get(trigger);
            }
        });
        return maybe;
    }
}
