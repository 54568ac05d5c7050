/*
 * Stateless function, shared as a single instance, that maps an ad network status to its name;
 * InternalTrackingService uses it to turn filtered statuses into name sets.
 */
package com.drabenex.ads.core.domain.space.tracking;

import com.drabenex.ads.core.domain.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetworkNameMapper extends Lambda<String> implements Function1<AdNetworkStatus, String> {

    public static final NetworkNameMapper INSTANCE = new NetworkNameMapper();

    NetworkNameMapper() {
        super(1);
    }

    @Override
    public final String invoke(AdNetworkStatus adNetworkStatus) {
        Intrinsics.checkExpressionValueIsNotNull(adNetworkStatus, "it");
        return adNetworkStatus.getName();
    }
}
