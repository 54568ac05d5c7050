/*
 * Observes ad space events and turns each into at most one tracked event. notify picks the first
 * TrackedEvents value whose isTriggeredBy accepts the event. It builds the event from the ad
 * config and from the custom properties combined with the event's extra properties, then hands it
 * to the tracking service. When nothing matches, it only writes a debug log.
 */
package com.drabenex.ads.core.domain.space.tracking;

import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class Tracker implements Observer<AdSpaceEvent> {

    private final TrackingService trackingService;
    /**
     * Starts empty; a value set through the setter is merged into every event built afterwards.
     */
    private CustomTrackingProperties customTrackingProperties = CustomTrackingProperties.Companion.getEmptyTrackingProperties();

    public Tracker(TrackingService trackingService) {
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        this.trackingService = trackingService;
    }

    public final CustomTrackingProperties getCustomTrackingProperties() {
        return this.customTrackingProperties;
    }

    public final void setCustomTrackingProperties(CustomTrackingProperties customTrackingProperties) {
        Intrinsics.checkExpressionValueIsNotNull(customTrackingProperties, "<set-?>");
        this.customTrackingProperties = customTrackingProperties;
    }

    @Override // com.drabenex.ads.core.utils.Observer
    public void notify(AdSpaceEvent adSpaceEvent) {
        Intrinsics.checkExpressionValueIsNotNull(adSpaceEvent, "event");
        TrackedEvents[] values = TrackedEvents.values();
        int length = values.length;
        int index = 0;
        while (true) {
            TrackedEvents trackedEvents = null;
            if (index >= length) {
                break;
            }
            TrackedEvents candidate = values[index];
            // Entries are tried in declaration order.
            if (candidate.isTriggeredBy(adSpaceEvent)) {
                trackedEvents = candidate;
            }
            if (trackedEvents != null) {
                // The return ends the scan, so later entries that also match are ignored and the
                // fallback log is skipped.
                this.trackingService.track(trackedEvents.createWith(adSpaceEvent.getAdConfig(), this.customTrackingProperties.plus(adSpaceEvent.getExtraTrackingProperties())));
                return;
            }
            index++;
        }
        log("No tracking for " + adSpaceEvent);
    }

    private final void log(String message) {
        AdsLogger.debug("tracker", message);
    }
}
