package com.drabenex.ads.core.space.domain.adapter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CachedAdAdapterFactoryKt {
    @NotNull
    public static final CachedAdAdapterFactory cached(@NotNull AdAdapterFactory $receiver, @NotNull ExpirationPolicy expirationPolicy) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$cached");
        Intrinsics.checkParameterIsNotNull(expirationPolicy, "expirationPolicy");
        return new CachedAdAdapterFactory($receiver, expirationPolicy);
    }
}
