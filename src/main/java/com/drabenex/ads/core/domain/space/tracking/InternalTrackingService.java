/*
 * Wraps another TrackingService and can turn one incoming event into two forwarded events. track
 * first copies the event's properties and adds a session id and the names of ready and not-ready
 * ad networks. Unless the ad type is banner or no action can be resolved, it then forwards a
 * mapped event named "<ad_type>_<action>" with renamed properties. Last, it forwards the enriched
 * original. The action comes from matching the event name against the TrackedEvents values and
 * looking up the matched entry's triggering AdSpaceEventType; failed shows take it from the reason
 * property instead.
 */
package com.drabenex.ads.core.domain.space.tracking;

import com.drabenex.ads.core.domain.AdNetworkState;
import com.drabenex.ads.core.domain.AdNetworkStatus;
import com.drabenex.ads.core.domain.AdNetworkStatusService;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.TuplesKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class InternalTrackingService implements TrackingService {

    private final TrackingService trackingService;
    private final AdNetworkStatusService adNetworkStatusService;
    /**
     * Queried on every track call; the id lands under session_id in both forwarded events, since
     * that key is in the fixed set and keeps its name.
     */
    private final SessionIdSupplier sessionIdSupplier;

    public InternalTrackingService(TrackingService trackingService, AdNetworkStatusService adNetworkStatusService,
            SessionIdSupplier sessionIdSupplier) {
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        Intrinsics.checkParameterIsNotNull(adNetworkStatusService, "adNetworkStatusService");
        Intrinsics.checkParameterIsNotNull(sessionIdSupplier, "sessionIdSupplier");
        this.trackingService = trackingService;
        this.adNetworkStatusService = adNetworkStatusService;
        this.sessionIdSupplier = sessionIdSupplier;
    }

    @Override
    public void track(TrackedEvent trackedEvent) {
        Intrinsics.checkExpressionValueIsNotNull(trackedEvent, "event");
        TrackedEvent enrichEvent = enrichEvent(trackedEvent);
        // The mapped event is forwarded before the enriched original, so the downstream sink sees
        // them in that order.
        trackMappedEvent(enrichEvent);
        forward(enrichEvent);
    }

    /**
     * Works on a mutable copy so the incoming event stays unchanged; the added keys overwrite
     * same-named keys already in the properties.
     */
    private final TrackedEvent enrichEvent(TrackedEvent trackedEvent) {
        Map<String, Object> properties = MapsKt.toMutableMap(trackedEvent.getProperties());
        addNetworkStatuses(properties);
        addSessionId(properties);
        return trackedEvent.copy(trackedEvent.getName(), properties);
    }

    private final void addSessionId(Map<String, Object> map) {
        map.put("session_id", this.sessionIdSupplier.invoke());
    }

    private final void addNetworkStatuses(Map<String, Object> map) {
        // Read fresh on each call, so both sets reflect network state at tracking time.
        List<AdNetworkStatus> networkStatuses = this.adNetworkStatusService.getNetworkStatuses();
        map.put("network_ready", getNetworkNamesByState(networkStatuses, AdNetworkState.READY));
        map.put("network_not_ready", getNetworkNamesByState(networkStatuses, AdNetworkState.NOT_READY));
    }

    /**
     * Keeps statuses in the given state and collects their names into a set, so duplicate names
     * collapse and an empty list gives an empty set.
     */
    private final Set<String> getNetworkNamesByState(List<AdNetworkStatus> list, AdNetworkState adNetworkState) {
        return SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) list), new NetworkStateFilter(adNetworkState)),
                NetworkNameMapper.INSTANCE));
    }

    private final void forward(TrackedEvent trackedEvent) {
        this.trackingService.track(trackedEvent);
    }

    /**
     * Does nothing when no name can be built; otherwise logs and forwards a new event with the
     * derived name and the renamed properties.
     */
    private final void trackMappedEvent(TrackedEvent trackedEvent) {
        String eventName = buildEventName(trackedEvent);
        if (eventName != null) {
            TrackedEvent mappedEvent = new TrackedEvent(eventName, mapProperties(trackedEvent));
            AdsLogger.debug("InternalTrackingService", new EventLogMessage(mappedEvent));
            forward(mappedEvent);
        }
    }

    /**
     * Keys listed here, or ending in one of the suffixes, keep their name in the mapped event;
     * every other key gets the app_ prefix.
     */
    private static final class PropertyRules {

        public static final PropertyRules INSTANCE = new PropertyRules();

        private static final Set<String> FIXED = SetsKt.setOf("ad_mediator", "ad_network", "ad_space", "ad_type",
                "ad_unit_id", "adapter_id", "lifecycle_id", "sdk_version", "reason", "buffer", "impression_number",
                "error", "network_not_ready", "network_ready", "placement", "total_prebid_time", InternalTrackingService.SESSION_ID);

        private static final List<String> WITH_SUFFIX = CollectionsKt.listOf("_prebid_time", "_prebid_timeout", "_prebid_cpm");

        private PropertyRules() {
        }

        public final Set<String> getFixed() {
            return FIXED;
        }

        public final List<String> getWithSuffix() {
            return WITH_SUFFIX;
        }
    }

    /**
     * Banner events never produce a mapped event. Example: ad_type interstitial with the resolved
     * action load gives interstitial_load.
     */
    private final String buildEventName(TrackedEvent trackedEvent) {
        String adType = (String) trackedEvent.getProperties().get("ad_type");
        if (Intrinsics.areEqual((Object) adType, (Object) "banner")) {
            return null;
        }
        String suffix = resolveEventName(trackedEvent);
        if (suffix != null) {
            return adType + '_' + suffix;
        }
        return null;
    }

    /**
     * Takes the first TrackedEvents entry whose event name equals this event's name. When none
     * matches, NoSuchElementException is thrown; the catch turns it, like any other exception
     * raised while resolving, into a debug log and a null result.
     */
    private final String resolveEventName(TrackedEvent trackedEvent) {
        String eventName;
        try {
            TrackedEvents[] values = TrackedEvents.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                TrackedEvents trackedEvents = values[index];
                if (Intrinsics.areEqual((Object) trackedEvents.getEventName(), (Object) trackedEvent.getName())) {
                    // Null when the triggering type is absent from EVENT_TYPE_MAP; buildEventName
                    // then returns null as well.
                    eventName = eventTypeToName(trackedEvents.getTriggeredBy(), trackedEvent.getProperties());
                    break;
                }
                index++;
            }
        } catch (Exception e) {
            AdsLogger.debug("parse exception", new ExceptionMessage(e));
            eventName = null;
        }
        return eventName;
    }

    private final Map<String, Object> mapProperties(TrackedEvent trackedEvent) {
        // ad_type and reason are left out because the name built by buildEventName already carries
        // ad_type and, for failed shows, the reason.
        Map properties = MapsKt.minus(trackedEvent.getProperties(), new String[]{"ad_type", "reason"});
        Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(properties.size()));
        Iterator it = properties.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            // The renamed source keys are all in the fixed set, so this check never catches them.
            // Example: {ad_space=home, level=3, admob_prebid_time=120} becomes {space=home,
            // app_level=3, admob_prebid_time=120}.
            if (isAppProperty(key)) {
                key = APP_PROPERTY_PREFIX + key;
            } else if (Intrinsics.areEqual((Object) key, (Object) "ad_space")) {
                key = SPACE;
            } else if (Intrinsics.areEqual((Object) key, (Object) "ad_unit_id")) {
                key = ADUNIT_ID;
            } else if (Intrinsics.areEqual((Object) key, (Object) "ad_mediator")) {
                key = MEDIATOR;
            } else if (Intrinsics.areEqual((Object) key, (Object) "ad_network")) {
                key = NETWORK;
            }
            linkedHashMap.put(key, entry.getValue());
        }
        return linkedHashMap;
    }

    /**
     * A missing or unknown reason falls back to fail_to_show. For example, reason not_ready gives
     * not_ready, while mediator and timeout both give fail_to_show.
     */
    private final String getFailToShowReason(Map<String, ? extends Object> map) {
        String reason;
        Object reasonValue = map.get("reason");
        if (reasonValue == null || (reason = FAIL_TO_SHOW_REASONS.get(reasonValue)) == null) {
            reason = FAIL_TO_SHOW;
        }
        return reason;
    }

    /**
     * FAILED_SHOW takes its action from the reason property; any other type is looked up in
     * EVENT_TYPE_MAP and yields null when absent.
     */
    private final String eventTypeToName(AdSpaceEventType adSpaceEventType, Map<String, ? extends Object> map) {
        if (adSpaceEventType == AdSpaceEventType.FAILED_SHOW) {
            return getFailToShowReason(map);
        }
        return EVENT_TYPE_MAP.get(adSpaceEventType);
    }

    // A property is app-defined when it is neither a fixed property nor ends with a known suffix.
    private final boolean isAppProperty(String property) {
        if (PropertyRules.INSTANCE.getFixed().contains(property)) {
            return false;
        }
        List<String> withSuffix = PropertyRules.INSTANCE.getWithSuffix();
        if ((withSuffix instanceof Collection) && withSuffix.isEmpty()) {
            return true;
        }
        Iterator<String> it = withSuffix.iterator();
        while (it.hasNext()) {
            // The suffix match ignores case, so admob_PREBID_CPM also counts as a known property.
            if (kotlin.text.StringsKt.endsWith(property, it.next(), true)) {
                return false;
            }
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Map<AdSpaceEventType, String> getEVENT_TYPE_MAP() {
            return InternalTrackingService.EVENT_TYPE_MAP;
        }

        public final Map<String, String> getFAIL_TO_SHOW_REASONS() {
            return InternalTrackingService.FAIL_TO_SHOW_REASONS;
        }
    }

    /**
     * MEDIATOR and FAIL_TO_SHOW are compile-time String constants, so this initializer sees their
     * values even though they are declared further down.
     */
    private static final Map<String, String> FAIL_TO_SHOW_REASONS = MapsKt.mapOf(TuplesKt.to("not_available", "not_available"),
            TuplesKt.to("not_ready", "not_ready"), TuplesKt.to(InternalTrackingService.MEDIATOR, InternalTrackingService.FAIL_TO_SHOW), TuplesKt.to("not_requested", "not_requested"));

    /**
     * Apart from FAILED_SHOW, which is handled separately, any type missing here produces no
     * mapped event.
     */
    private static final Map<AdSpaceEventType, String> EVENT_TYPE_MAP = MapsKt.mapOf(TuplesKt.to(AdSpaceEventType.REQUESTED, "request"),
            TuplesKt.to(AdSpaceEventType.LOADED, "load"), TuplesKt.to(AdSpaceEventType.FAILED_LOAD, "fail_to_load"),
            TuplesKt.to(AdSpaceEventType.INTENTION_SHOW, "intention_show"), TuplesKt.to(AdSpaceEventType.CLICK, "click"),
            TuplesKt.to(AdSpaceEventType.COMPLETED, "close"), TuplesKt.to(AdSpaceEventType.IMPRESSION, "impression"),
            TuplesKt.to(AdSpaceEventType.CANCELED, "cancel"));

    public static final Companion Companion = new Companion();

    /**
     * Kotlin default-argument bridge: bit 4 in the mask marks the session supplier as omitted, and
     * a new DefaultSessionIdSupplier with its own random id is then used.
     */
    public InternalTrackingService(TrackingService trackingService, AdNetworkStatusService adNetworkStatusService,
            SessionIdSupplier sessionIdSupplier, int defaultsMask, DefaultConstructorMarker marker) {
        this(trackingService, adNetworkStatusService, (defaultsMask & 4) != 0 ? new DefaultSessionIdSupplier() : sessionIdSupplier);
    }

    /**
     * Output key names written by mapProperties, plus the fallback action and the session id key.
     */
    public static final String APP_PROPERTY_PREFIX = "app_";
    public static final String FAIL_TO_SHOW = "fail_to_show";
    public static final String ADUNIT_ID = "adunit_id";
    public static final String MEDIATOR = "mediator";
    public static final String NETWORK = "network";
    public static final String SPACE = "space";
    public static final String SESSION_ID = "session_id";
}
