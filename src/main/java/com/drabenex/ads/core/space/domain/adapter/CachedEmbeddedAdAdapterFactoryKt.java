/*
 * Extension-style helper: factory.cached() wraps any EmbeddedAdAdapterFactory in a new
 * CachedEmbeddedAdAdapterFactory, so each call yields its own, initially empty cache.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CachedEmbeddedAdAdapterFactoryKt {
    public static final CachedEmbeddedAdAdapterFactory cached(EmbeddedAdAdapterFactory factory) {
        Intrinsics.checkExpressionValueIsNotNull(factory, "$this$cached");
        return new CachedEmbeddedAdAdapterFactory(factory);
    }
}
