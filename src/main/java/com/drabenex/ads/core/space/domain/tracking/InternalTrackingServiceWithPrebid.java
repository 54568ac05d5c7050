/*
 * Adds the current ready and not-ready network names and a session id to each tracked event, then
 * sends the event two ways. The internal path names the event from its ad type and triggering
 * event type, and it skips banners and events whose name cannot be resolved. It then renames or
 * prefixes the property keys before tracking. The external path receives the enriched event with
 * its original name and keys. Enrichment happens before either path, so both outputs carry the
 * same network and session values.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkState;
import com.drabenex.ads.core.space.AdNetworkStatus;
import com.drabenex.ads.core.space.AdNetworkStatusService;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.utils.AdsLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * This class is responsible for add some custom properties to the events data
 * and track those event to one or more {@link TrackingService}
 */
public final class InternalTrackingServiceWithPrebid implements TrackingService {

    /**
     * Turns the 'reason' property of a failed-show event into the internal event suffix. A
     * 'mediator' reason becomes fail_to_show, the other listed reasons keep their own text, and
     * unknown reasons fall back to fail_to_show.
     */
    private static final Map<String, String> FAIL_TO_SHOW_REASONS = MapsKt.mapOf(
            TuplesKt.to("not_available", "not_available"),
            TuplesKt.to("not_ready", "not_ready"),
            TuplesKt.to("mediator", "fail_to_show"),
            TuplesKt.to("not_requested", "not_requested"));

    /**
     * FAILED_SHOW has no entry because resolveEventName names it from the reason instead. Any
     * other type that is missing here yields null, and the internal event is then dropped.
     */
    private static final Map<AdSpaceEventType, String> EVENT_TYPE_MAP = MapsKt.mapOf(
            TuplesKt.to(AdSpaceEventType.REQUESTED, "request"),
            TuplesKt.to(AdSpaceEventType.LOADED, "load"),
            TuplesKt.to(AdSpaceEventType.FAILED_LOAD, "fail_to_load"),
            TuplesKt.to(AdSpaceEventType.INTENTION_SHOW, "intention_show"),
            TuplesKt.to(AdSpaceEventType.CLICK, "click"),
            TuplesKt.to(AdSpaceEventType.COMPLETED, "close"),
            TuplesKt.to(AdSpaceEventType.IMPRESSION, "impression"),
            TuplesKt.to(AdSpaceEventType.CANCELED, "cancel"),
            TuplesKt.to(AdSpaceEventType.STATUS_READY, "status_ready"),
            TuplesKt.to(AdSpaceEventType.STATUS_NOT_READY, "status_not_ready"),
            TuplesKt.to(AdSpaceEventType.PREBID, "prebid"));

    /**
     * Prepended to every key that is not reserved, so 'level' becomes 'app_level'.
     */
    public static final String APP_PROPERTY_PREFIX = "app_";
    public static final String NETWORK = "network";
    public static final String SPACE = "space";
    public static final String MEDIATOR = "mediator";
    public static final String ADUNIT_ID = "adunit_id";
    public static final String TYPE = "type";
    public static final String SESSION_ID = "session_id";
    public static final String FAIL_TO_SHOW = "fail_to_show";
    /**
     * Exposes the two private lookup maps to code outside the class.
     */
    public static final Companion Companion = new Companion();
    /**
     * Receives the renamed event with normalized keys, but only when a name resolves.
     */
    private final TrackingService internalTrackingService;
    /**
     * Receives every enriched event, keeping its original name and keys.
     */
    private final TrackingService externalTrackingService;
    private final AdNetworkStatusService adNetworkStatusService;
    private final SessionIdSupplier sessionIdSupplier;

    public InternalTrackingServiceWithPrebid(final TrackingService trackingService,
                                             final AdNetworkStatusService adNetworkStatusService,
                                             final SessionIdSupplier sessionIdSupplier) {
        // The same service fills both roles, so it is called twice for an event whose internal
        // name resolves.
        this(trackingService, trackingService, adNetworkStatusService, sessionIdSupplier);
    }

    public InternalTrackingServiceWithPrebid(final TrackingService internalTrackingService,
                                             final TrackingService externalTrackingService,
                                             final AdNetworkStatusService adNetworkStatusService,
                                             final SessionIdSupplier sessionIdSupplier) {
        this.internalTrackingService = internalTrackingService;
        this.externalTrackingService = externalTrackingService;
        this.adNetworkStatusService = adNetworkStatusService;
        this.sessionIdSupplier = sessionIdSupplier;
    }

    @Override
    public void track(TrackedEvent baseEvent) {
        // Enriching first gives both outputs the same network statuses and session id. Internal
        // tracking then runs before external tracking.
        TrackedEvent event = withInternalProperties(baseEvent);

        trackInternal(event);
        trackExternal(event);
    }

    @Nullable
    private String resolveEventName(@NotNull AdSpaceEventType eventType, @NotNull Map<String, Object> properties) {
        // FAILED_SHOW is named from the reason property. Every other type is looked up in
        // EVENT_TYPE_MAP and may yield null.
        switch (eventType) {
            case FAILED_SHOW:
                return resolveFailToShowReason(properties);
            default:
                return EVENT_TYPE_MAP.get(eventType);
        }
    }

    @NotNull
    private TrackedEvent withInternalProperties(@NotNull TrackedEvent baseEvent) {
        // Works on a copy, so the incoming event's map is left unchanged. Any existing
        // network_ready, network_not_ready or session_id values are overwritten.
        Map<String, Object> properties = MapsKt.toMutableMap(baseEvent.getProperties());
        addNetworkStatuses(properties);
        addSessionId(properties);
        return baseEvent.copy(baseEvent.getName(), properties);
    }

    private void trackInternal(@NotNull TrackedEvent event) {
        // A null name means a banner ad or an event that could not be resolved. In that case only
        // the external service sees the event.
        String resolvedName = resolveCustomEventName(event);
        if (resolvedName != null) {
            Map<String, Object> properties = normalizeProperties(event);
            TrackedEvent trackedEvent = new TrackedEvent(resolvedName, properties);

            // The message is built inside a supplier, so the string is only composed when the
            // logger evaluates it.
            AdsLogger.debug("InternalTrackingService", () -> trackedEvent.getName() + " - " + trackedEvent.getProperties());
            internalTrackingService.track(trackedEvent);
        }
    }

    private void trackExternal(@NotNull TrackedEvent event) {
        externalTrackingService.track(event);
    }

    @NotNull
    private String resolveFailToShowReason(@NotNull Map<String, ?> properties) {
        // The lookup is by object. A reason that is not one of the listed strings falls through to
        // fail_to_show, so 'not_ready' gives 'not_ready' and 'timeout' gives 'fail_to_show'.
        Object errorReason = properties.get("reason");
        if (errorReason == null) {
            return FAIL_TO_SHOW;
        }
        String resolvedReason = FAIL_TO_SHOW_REASONS.get(errorReason);
        return resolvedReason != null ? resolvedReason : FAIL_TO_SHOW;
    }

    @NotNull
    private Map<String, Object> normalizeProperties(@NotNull TrackedEvent baseEvent) {
        // 'reason' is removed from every internal event; for failed shows it has already chosen
        // the event name.
        Map<String, Object> fields = MapsKt.minus(baseEvent.getProperties(), "reason");
        // Sized from the field count so the map holds every entry without growing.
        Map<String, Object> result = new LinkedHashMap<>(MapsKt.mapCapacity(fields.size()));
        // Unknown keys are prefixed as app properties, known ones are renamed
        for (Map.Entry<String, Object> currentEntry : fields.entrySet()) {
            String key = currentEntry.getKey();
            // Reserved keys that are not renamed below, such as lifecycle_id or x_prebid_cpm, keep
            // their names. For example, 'ad_space' becomes 'space' and 'level' becomes
            // 'app_level'.
            if (!ReservedKeys.INSTANCE.isReservedKey(key))
                key = APP_PROPERTY_PREFIX + key;
            else if (Intrinsics.areEqual((Object) currentEntry.getKey(), (Object) "ad_space"))
                key = SPACE;
            else if (Intrinsics.areEqual((Object) currentEntry.getKey(), (Object) "ad_unit_id"))
                key = ADUNIT_ID;
            else if (Intrinsics.areEqual((Object) currentEntry.getKey(), (Object) "ad_mediator"))
                key = MEDIATOR;
            else if (Intrinsics.areEqual((Object) currentEntry.getKey(), (Object) "ad_network"))
                key = NETWORK;
            else if (Intrinsics.areEqual((Object) currentEntry.getKey(), (Object) "response_id"))
                key = "creative_id";
            else if (Intrinsics.areEqual((Object) currentEntry.getKey(), (Object) "ad_type"))
                key = TYPE;

            // Values are copied unchanged; only keys are rewritten.
            result.put(key, currentEntry.getValue());
        }
        return result;
    }

    private void addNetworkStatuses(@NotNull Map<String, Object> properties) {
        // The statuses are read once, so both sets come from the same returned list. Networks in
        // any other state appear in neither set.
        List<AdNetworkStatus> statuses = adNetworkStatusService.getNetworkStatuses();
        properties.put("network_ready", networkNamesByState(statuses, AdNetworkState.READY));
        properties.put("network_not_ready", networkNamesByState(statuses, AdNetworkState.NOT_READY));
    }

    @NotNull
    private Set<String> networkNamesByState(@NotNull List<AdNetworkStatus> statuses, final AdNetworkState state) {
        // Lazily filters by state, maps each status to its name and collects the result. Duplicate
        // names collapse, and the order follows first appearance.
        return SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(statuses),
                new InternalTrackingServiceWithPrebid$StateFilter(state)),
                InternalTrackingServiceWithPrebid$NetworkNameMapper.INSTANCE));
    }

    private void addSessionId(@NotNull Map<String, Object> properties) {
        // The supplier is queried again for every event, not cached.
        properties.put(SESSION_ID, sessionIdSupplier.invoke());
    }

    @Nullable
    private String resolveCustomEventName(@NotNull TrackedEvent baseEvent) {
        // A non-string ad_type fails this cast; the exception is not caught here. A missing
        // ad_type is not rejected, so concatenation then produces a name starting with 'null_'.
        String adType = (String) baseEvent.getProperties().get("ad_type");

        if (Intrinsics.areEqual(adType, "banner"))
            return null;

        String mediatorEventName = resolveTriggeredEventName(baseEvent);
        // For example, ad_type 'interstitial' triggered by LOADED gives 'interstitial_load'.
        return mediatorEventName != null ? adType + "_" + mediatorEventName : null;
    }

    @Nullable
    private String resolveTriggeredEventName(@NotNull TrackedEvent baseEvent) {
        try {
            // The first TrackedEvents constant whose event name equals this event's name decides
            // the triggering type.
            for (TrackedEvents value : TrackedEvents.values()) {
                if (Intrinsics.areEqual(value.getEventName(), baseEvent.getName())) {
                    return resolveEventName(value.getTriggeredBy(), baseEvent.getProperties());
                }
            }
            // A missing match is thrown so that the same catch turns it into null. That catch also
            // absorbs any exception from resolveEventName.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (Exception e) {
            AdsLogger.debug("parse exception", () -> e.getLocalizedMessage());
            return null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Map<AdSpaceEventType, String> getEVENT_TYPE_MAP() {
            return InternalTrackingServiceWithPrebid.EVENT_TYPE_MAP;
        }

        public final Map<String, String> getFAIL_TO_SHOW_REASONS() {
            return InternalTrackingServiceWithPrebid.FAIL_TO_SHOW_REASONS;
        }
    }

    /**
     * Property keys that are known to the tracking, either by exact name or by suffix
     */
    private static final class ReservedKeys {

        /**
         * Exact, case-sensitive names that are kept without the app_ prefix.
         */
        private final static Set<String> FIXED = SetsKt.setOf(
                "ad_mediator",
                "ad_network",
                "ad_space",
                "ad_type",
                "ad_unit_id",
                "adapter_id",
                "response_id",
                "lifecycle_id",
                "lifecycle_counter",
                "sdk_version",
                "reason",
                "buffer",
                "impression_number",
                "error",
                "network_not_ready",
                "network_ready",
                "placement",
                "total_prebid_time",
                SESSION_ID);

        /**
         * Matched against the end of the key while ignoring case, so 'Net_Prebid_CPM' counts as
         * reserved.
         */
        private final static List<String> WITH_SUFFIX = CollectionsKt.listOf("_prebid_time", "_prebid_timeout", "_prebid_cpm");

        private final static ReservedKeys INSTANCE = new ReservedKeys();

        private ReservedKeys() {
        }

        private boolean isReservedKey(@NotNull String key) {
            // The exact-name check runs first, and the suffix scan only runs when it fails.
            if (INSTANCE.fixedKeys().contains(key)) return true;

            for (String reservedKeySuffix : INSTANCE.suffixKeys()) {
                if (StringsKt.endsWith(key, reservedKeySuffix, true)) return true;
            }

            return false;
        }

        @NotNull
        private Set<String> fixedKeys() {
            return FIXED;
        }

        @NotNull
        private List<String> suffixKeys() {
            return WITH_SUFFIX;
        }
    }
}
