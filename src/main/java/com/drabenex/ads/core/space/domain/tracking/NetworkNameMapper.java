/*
 * Function object mapping an AdNetworkStatus to its name; one shared INSTANCE serves every mapping
 * since it holds no state.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetworkNameMapper extends Lambda<String> implements Function1<AdNetworkStatus, String> {
    public static final NetworkNameMapper INSTANCE = new NetworkNameMapper();

    NetworkNameMapper() {
        // Arity 1, matching its single argument.
        super(1);
    }

    @Override
    public final String invoke(AdNetworkStatus it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getName();
    }
}
