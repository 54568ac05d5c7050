/*
 * Creates ad spaces for one ad server name. Each create call either reuses the adapter cached
 * under the configuration's id, when caching is on, or builds a new one through the adapter
 * factory with the current debug mode. The adapter is then wrapped in a new embedded ad space,
 * together with a tracker whose properties merge the target's properties with the adapter's
 * extras. Changing the debug mode affects only adapters created afterwards, because cached
 * adapters keep the value they were built with.
 */
package com.drabenex.ads.core.infrastructure.v2;

import android.view.View;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.tracking.Tracker;
import com.drabenex.ads.core.domain.space.tracking.TrackingService;
import com.drabenex.ads.core.domain.space.tracking.TrackingServiceDecorator;
import com.drabenex.ads.core.domain.space.v2.EmbeddedAdSpace;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

import java.util.Map;

public final class EmbeddedAdSpaceFactory<T extends View> {
    private final String adServerName;
    private final TrackingService trackingService;
    private final boolean cacheEnabled;
    private final EmbeddedAdAdapterFactory<T> adAdapterFactory;
    /**
     * Read-only map replaced by a new copy on each insertion. It starts empty and stays empty when
     * caching is off.
     */
    private Map<String, ? extends EmbeddedAdAdapter<T>> adaptersById;
    private boolean debugMode;

    public final boolean appliesFor(String adServer) {
        // The false argument makes the comparison case-sensitive, for example "Dfp" does not match
        // "dfp". The comparison is null-safe, so two null names match.
        return StringsKt.equals(this.adServerName, adServer, false);
    }

    public final AdSpace create(EmbeddedAdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties) {
        EmbeddedAdAdapter existingAdapter = findAdapter(adConfig);

        if (existingAdapter == null) {
            final EmbeddedAdAdapter createdAdapter = createAdapter(targetConfig, adConfig, customSegmentProperties, this.debugMode);
            if (this.cacheEnabled) {

                // Keyed only by configuration id, so two configurations with the same id share one
                // adapter and one view.
                this.adaptersById = MapsKt.plus(this.adaptersById, TuplesKt.to(adConfig.getId(), createdAdapter));
            }

            existingAdapter = createdAdapter;
        }
        // A new space is built even for a cached adapter, so several spaces can share one adapter.
        return createSpace(existingAdapter, adConfig, targetConfig);
    }

    private final EmbeddedAdAdapter<T> findAdapter(AdSpaceConfiguration adConfig) {
        EmbeddedAdAdapter embeddedAdAdapter;
        // Caching must be on as well, so with caching off every call builds a new adapter.
        if (this.adaptersById.get(adConfig.getId()) != null && this.cacheEnabled) {
            embeddedAdAdapter = this.adaptersById.get(adConfig.getId());
        } else {
            embeddedAdAdapter = null;
        }

        return embeddedAdAdapter;
    }

    private final Tracker createTracker(CustomTrackingProperties fixedTrackingProperties,
                                        CustomTrackingProperties temporaryTrackingProperties) {
        // Each tracker wraps the shared tracking service in its own decorator.
        return new Tracker(mergeTrackingProperties(fixedTrackingProperties, temporaryTrackingProperties),
                new TrackingServiceDecorator(this.trackingService));
    }

    private final AdSpace createSpace(EmbeddedAdAdapter<T> adAdapter, AdSpaceConfiguration adConfig, EmbeddedAdTargetConfig targetConfig) {
        AdSpace createdAdSpaceSpace = new EmbeddedAdSpace<>(adAdapter, adConfig, targetConfig,
                createTracker(targetConfig.getCustomTrackingProperties(), adAdapter.getExtraProperties()));
        return createdAdSpaceSpace;
    }

    private final EmbeddedAdAdapter<T> createAdapter(EmbeddedAdTargetConfig targetConfig,
                                                     AdSpaceConfiguration adConfig,
                                                     CustomSegmentProperties customSegmentProperties,
                                                     boolean debugMode) {
        EmbeddedAdAdapter<T> createdAdapter = this.adAdapterFactory.create(targetConfig, adConfig,
                customSegmentProperties, debugMode);
        return createdAdapter;
    }

    public final void setDebugMode(boolean z) {
        // Read only when an adapter is created.
        this.debugMode = z;
    }

    private final CustomTrackingProperties mergeTrackingProperties(CustomTrackingProperties globalCustomTrackingProperties, CustomTrackingProperties temporaryCustomTrackingProperties) {
        return new MergedTrackingProperties(globalCustomTrackingProperties, temporaryCustomTrackingProperties);
    }

    public EmbeddedAdSpaceFactory(String adServerName, TrackingService trackingService, boolean cacheEnabled, EmbeddedAdAdapterFactory<T> adAdapterFactory) {

        this.adServerName = adServerName;
        this.trackingService = trackingService;
        this.cacheEnabled = cacheEnabled;
        this.adAdapterFactory = adAdapterFactory;
        this.adaptersById = MapsKt.emptyMap();
    }
}
