/*
 * Enriches each tracked event before passing it to a wrapped tracking service: the event's
 * properties are copied and given the names of networks in READY and NOT_READY state plus the
 * current session id. Network statuses are read afresh on every track call, and the session id
 * comes from the supplier.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkState;
import com.drabenex.ads.core.space.AdNetworkStatus;
import com.drabenex.ads.core.space.AdNetworkStatusService;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class InternalTrackingService implements TrackingService {
    private final TrackingService trackingService;
    private final AdNetworkStatusService adNetworkStatusService;
    private final SessionIdSupplier sessionIdSupplier;

    public InternalTrackingService(
            TrackingService trackingService,
            AdNetworkStatusService adNetworkStatusService,
            SessionIdSupplier sessionIdSupplier
    ) {
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        Intrinsics.checkParameterIsNotNull(adNetworkStatusService, "adNetworkStatusService");
        Intrinsics.checkParameterIsNotNull(sessionIdSupplier, "sessionIdSupplier");
        this.trackingService = trackingService;
        this.adNetworkStatusService = adNetworkStatusService;
        this.sessionIdSupplier = sessionIdSupplier;
    }

    public InternalTrackingService(
            TrackingService trackingService,
            AdNetworkStatusService adNetworkStatusService,
            SessionIdSupplier sessionIdSupplier,
            int i,
            DefaultConstructorMarker marker
    ) {
        // Bit value 4 in i marks an omitted supplier, so a new DefaultSessionIdSupplier is
        // created; for example i = 4 ignores the passed supplier and i = 0 keeps it.
        this(trackingService, adNetworkStatusService, (i & 4) != 0 ? new DefaultSessionIdSupplier() : sessionIdSupplier);
    }

    private void putNetworkStatuses(Map<String, Object> map) {
        List<AdNetworkStatus> networkStatuses = adNetworkStatusService.getNetworkStatuses();
        // Each value is a set of names, so duplicate names collapse, and a state with no networks
        // still yields its key with an empty set.
        map.put("network_ready", networkNamesByState(networkStatuses, AdNetworkState.READY));
        map.put("network_not_ready", networkNamesByState(networkStatuses, AdNetworkState.NOT_READY));
    }

    private void putSessionId(Map<String, Object> map) {
        map.put("session_id", sessionIdSupplier.invoke());
    }

    private Set<String> networkNamesByState(List<AdNetworkStatus> networkStatuses, AdNetworkState state) {
        // Keeps statuses whose state equals the given one, then maps each to its name; networks in
        // any other state appear in neither set.
        return SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(networkStatuses), new NetworkStateFilter(state)), NetworkNameMapper.INSTANCE));
    }

    private TrackedEvent enrichEvent(TrackedEvent trackedEvent) {
        // Works on a mutable copy so the incoming event's map is left as it was; network_ready,
        // network_not_ready and session_id overwrite any same-named properties the caller set.
        Map<String, Object> properties = MapsKt.toMutableMap(trackedEvent.getProperties());
        putNetworkStatuses(properties);
        putSessionId(properties);
        return trackedEvent.copy(trackedEvent.getName(), properties);
    }

    @Override
    public void track(TrackedEvent trackedEvent) {
        Intrinsics.checkParameterIsNotNull(trackedEvent, "event");
        TrackedEvent trackedEventEnriched = enrichEvent(trackedEvent);
        trackingService.track(trackedEventEnriched);
    }
}
