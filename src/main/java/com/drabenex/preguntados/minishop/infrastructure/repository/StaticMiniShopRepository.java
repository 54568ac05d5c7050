/*
 * MiniShopRepository backed by an in-memory map from trigger to minishop info. get defers the map
 * lookup until subscription. It emits the info it finds, or completes empty when the trigger has
 * no entry, because Maybe.fromCallable treats a null result as empty.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository;

import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.core.repository.MiniShopRepository;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class StaticMiniShopRepository implements MiniShopRepository {

    private final Map<String, MinishopInfo> minishopInfo;

    public StaticMiniShopRepository(Map<String, MinishopInfo> minishopInfo) {
        Intrinsics.checkParameterIsNotNull(minishopInfo, "minishopInfo");
        this.minishopInfo = minishopInfo;
    }


    @Override
    public Maybe<MinishopInfo> get(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");

        // The map is read at subscription time, not when get is called, so the result reflects the
        // map's contents at that later moment.
        Maybe maybe = Maybe.fromCallable(new Callable() {
            @Override
            public final MinishopInfo call() {
                return minishopInfo.get(trigger);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.fromCallable { minishopInfo[trigger] }");
        return maybe;
    }


}
