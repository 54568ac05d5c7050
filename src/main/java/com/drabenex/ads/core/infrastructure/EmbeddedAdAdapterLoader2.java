/*
 * Sits between a network adapter and its consumer and keeps track of load state. It observes the
 * wrapped adapter, updates its state for each event, then forwards the event to its own observers.
 * LOADED or FAILED_LOAD ends the loading phase, and LOADED also marks content as available and
 * adds to a count. requestLoad starts a new lifecycle with a fresh id and a zeroed count, emits
 * REQUESTED, then asks the wrapped adapter to load. Extra event properties carry the count and the
 * lifecycle id.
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class EmbeddedAdAdapterLoader2 implements Observable<AdSpaceEvent>, Observer<AdSpaceEvent>, IEmbeddedAdapterNetwork {

    private final IEmbeddedAdapterNetwork adAdapter;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Once LOADED sets it, no later event resets it, so status stays AVAILABLE unless
     * setLoaded(false) is called.
     */
    private boolean loaded;
    /**
     * Guards requestLoad: calls made while this is true are ignored until LOADED or FAILED_LOAD
     * arrives.
     */
    private boolean isLoading;
    private UUID lifecycleId;
    /**
     * Counts the LOADED events in the current lifecycle and is zeroed by each accepted
     * requestLoad; requestLoad followed by two LOADED events gives 1, then 2.
     */
    private int impressionCount;

    @Override
    public AdStatus status() {
        if (this.loaded) {
            return AdStatus.AVAILABLE;
        }
        return AdStatus.UNAVAILABLE;
    }

    public final IEmbeddedAdapterNetwork getAdAdapter() {
        return this.adAdapter;
    }

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final ObservableSupport<AdSpaceEvent> getObservableSupport() {
        return this.observableSupport;
    }

    public EmbeddedAdAdapterLoader2(IEmbeddedAdapterNetwork iEmbeddedAdapterNetwork, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(iEmbeddedAdapterNetwork, "adAdapter");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.adAdapter = iEmbeddedAdapterNetwork;
        this.observableSupport = observableSupport;
        this.adAdapter.addObserver(this);
    }

    /**
     * If bit 2 of defaultsMask is set, the passed ObservableSupport is replaced with a new one.
     */
    public EmbeddedAdAdapterLoader2(IEmbeddedAdapterNetwork iEmbeddedAdapterNetwork, ObservableSupport observableSupport, int defaultsMask, DefaultConstructorMarker marker) {
        this(iEmbeddedAdapterNetwork, (defaultsMask & 2) != 0 ? new ObservableSupport() : observableSupport);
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
        CustomTrackingProperties.Companion companion = CustomTrackingProperties.Companion;
        // Before the first requestLoad, lifecycleId is null and is sent as the string "null".
        CustomTrackingProperties loaderProperties = companion.from(TuplesKt.to("impression_number", this.impressionCount), TuplesKt.to("lifecycle_id", String.valueOf(this.lifecycleId)));
        return this.adAdapter.getEventExtraProperties(adSpaceEventType).plus(loaderProperties);
    }

    @Override
    public void notify(AdSpaceEvent adSpaceEvent) {
        Intrinsics.checkParameterIsNotNull(adSpaceEvent, "event");
        if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD)) {
            this.isLoading = false;
        }
        if (adSpaceEvent.has(AdSpaceEventType.LOADED)) {
            this.loaded = true;
            // Incremented before forwarding, so observers that read extra properties while
            // handling LOADED see the new count, for example 1 for the first load.
            this.impressionCount++;
        }
        this.observableSupport.notify(adSpaceEvent);
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    @Override
    public void requestLoad() {
        if (!this.isLoading) {
            this.isLoading = true;
            this.lifecycleId = UUID.randomUUID();
            this.impressionCount = 0;
            // REQUESTED goes through notify, so observers see it before the network load starts.
            // It leaves isLoading set, because it is neither LOADED nor FAILED_LOAD.
            notify(new AdSpaceEvent(AdSpaceEventType.REQUESTED, this.adAdapter.getAdConfiguration(), com.drabenex.ads.core.domain.space.CustomTrackingProperties.emptyTrackingProperties));
            this.adAdapter.requestLoad();
        }
    }
}
