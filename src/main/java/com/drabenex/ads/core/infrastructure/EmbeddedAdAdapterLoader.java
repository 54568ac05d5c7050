/*
 * Sits between an embedded ad network and its adapter, keeping one load in flight at a time and
 * stamping events with a lifecycle id and an impression number. requestLoad opens a new lifecycle
 * with a fresh UUID and a zeroed count, emits REQUESTED to its own observers, then asks the
 * network to load. Events from the network come back through notify, which ends the in-flight load
 * on LOADED or FAILED_LOAD, records a successful load, and re-emits the event unchanged.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.UUID;

public final class EmbeddedAdAdapterLoader implements Observable<AdSpaceEvent>, Observer<AdSpaceEvent>, IEmbeddedAdapterNetwork {

    private final IEmbeddedAdapterNetwork adAdapter;
    /**
     * Counts LOADED events since the last requestLoad that actually started a load; reported as
     * impression_number.
     */
    private int impressionCount;
    private boolean isLoading;
    private UUID lifecycleId;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Set by the first LOADED event and cleared only through setLoaded, so status stays AVAILABLE
     * across later failed loads.
     */
    private boolean loaded;

    public EmbeddedAdAdapterLoader(IEmbeddedAdapterNetwork adAdapter, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(adAdapter, "adAdapter");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.adAdapter = adAdapter;
        this.observableSupport = observableSupport;
        this.adAdapter.addObserver(this);
    }

    private final AdSpaceEvent createRequestedEvent() {
        AdSpaceEventType adSpaceEventType = AdSpaceEventType.REQUESTED;
        // Built from the network's own extra properties only; lifecycle_id is added downstream by
        // callers of getEventExtraProperties, as EmbeddedAdAdapter does.
        return new AdSpaceEvent(adSpaceEventType, this.adAdapter.getAdConfiguration(), this.adAdapter.getEventExtraProperties(adSpaceEventType));
    }

    @Override 
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.addObserver(observer);
    }

    @Override 
    public void clearObservers() {
        this.observableSupport.clearObservers();
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return this.adAdapter.getAdConfiguration();
    }

    @Override 
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        // Before the first requestLoad the id is null, and String.valueOf turns it into the text
        // null.
        Map properties = MapsKt.mutableMapOf(TuplesKt.to("lifecycle_id", String.valueOf(this.lifecycleId)));
        if (adSpaceEventType == AdSpaceEventType.IMPRESSION) {
            // Example: requestLoad, then one LOADED, gives impression_number 1 on the next
            // IMPRESSION; a second LOADED without a new request gives 2.
            properties.put("impression_number", Integer.valueOf(this.impressionCount));
        }
        return this.adAdapter.getEventExtraProperties(adSpaceEventType).plus(CustomTrackingProperties.Companion.from(properties));
    }

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final ObservableSupport<AdSpaceEvent> getObservableSupport() {
        return this.observableSupport;
    }

    @Override 
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    @Override 
    public void requestLoad() {
        // A call while a load is pending is ignored: no new lifecycle id, no count reset and no
        // second REQUESTED event.
        if (!this.isLoading) {
            this.isLoading = true;
            this.lifecycleId = UUID.randomUUID();
            this.impressionCount = 0;
            // REQUESTED goes out before the network call, so observers see it ahead of anything
            // the network reports back synchronously.
            notify(createRequestedEvent());
            this.adAdapter.requestLoad();
        }
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override 
    public AdStatus status() {
        if (this.loaded) {
            return AdStatus.AVAILABLE;
        }
        return AdStatus.UNAVAILABLE;
    }

    @Override 
    public void notify(AdSpaceEvent adSpaceEvent) {
        Intrinsics.checkParameterIsNotNull(adSpaceEvent, "event");
        if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD)) {
            // Either outcome ends the in-flight load, which lets the next requestLoad through.
            this.isLoading = false;
        }
        if (adSpaceEvent.has(AdSpaceEventType.LOADED)) {
            this.loaded = true;
            this.impressionCount++;
        }
        this.observableSupport.notify(adSpaceEvent);
    }

    // Default-arguments constructor: bit 2 in mask selects a fresh ObservableSupport.
    public EmbeddedAdAdapterLoader(IEmbeddedAdapterNetwork adAdapter, ObservableSupport observableSupport, int mask, DefaultConstructorMarker marker) {
        this(adAdapter, (mask & 2) != 0 ? new ObservableSupport() : observableSupport);
    }
}
