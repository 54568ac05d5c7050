/*
 * Splits ad space events between two metric updaters by ad type. Both updaters are built in the
 * constructor around the same NotifyAdShown action. For each event, notify reads the type from the
 * event's ad config and hands the event to exactly one of them, so no event reaches both.
 */
package com.drabenex.ads.core.domain.capping.infrastructure;

import com.drabenex.ads.core.domain.AdType;
import com.drabenex.ads.core.domain.capping.action.NotifyAdShown;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DualAdDisplayMetricUpdater implements AdDisplayMetricsUpdater {

    private final FullscreenAdDisplayMetricsUpdater fullscreenAdDisplayMetricsUpdater;
    private final EmbeddedAdDisplayMetricsUpdater embeddedAdDisplayMetricsUpdater;

    public DualAdDisplayMetricUpdater(NotifyAdShown notifyAdShown) {
        Intrinsics.checkParameterIsNotNull(notifyAdShown, "notifyAdShown");
        embeddedAdDisplayMetricsUpdater = new EmbeddedAdDisplayMetricsUpdater(notifyAdShown);
        fullscreenAdDisplayMetricsUpdater = new FullscreenAdDisplayMetricsUpdater(notifyAdShown);
    }

    @Override
    public void notify(AdSpaceEvent adSpaceEvent) {
        // The null check reports the parameter as "event", not "adSpaceEvent".
        Intrinsics.checkParameterIsNotNull(adSpaceEvent, "event");

        // Only a BANNER type goes to the embedded updater; every other type goes to the fullscreen
        // updater.
        if (AdType.BANNER.isType(adSpaceEvent.getAdConfig().getType())) {
            embeddedAdDisplayMetricsUpdater.notify(adSpaceEvent);
        } else {
            fullscreenAdDisplayMetricsUpdater.notify(adSpaceEvent);
        }
    }
}
