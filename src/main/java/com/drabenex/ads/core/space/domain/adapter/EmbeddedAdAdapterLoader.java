/*
 * Wraps an IEmbeddedAdapterNetwork, listens to its events and republishes them to its own
 * observers through observableSupport, adding lifecycle tracking. requestLoad starts a lifecycle
 * with a fresh UUID, reset counters and a higher lifecycleCounter, emits REQUESTED, then asks the
 * network to load. Further calls are ignored until a LOADED or FAILED_LOAD event arrives. Those
 * two events update the load state and get a load_number before forwarding.
 * getEventExtraProperties adds lifecycle_id, lifecycle_counter and, for impressions,
 * impression_number to the network's own properties.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import java.util.Map;
import java.util.UUID;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

public final class EmbeddedAdAdapterLoader implements Observable<AdSpaceEvent>, Observer<AdSpaceEvent>,
        IEmbeddedAdapterNetwork {
    private final IEmbeddedAdapterNetwork adAdapter;
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    private boolean loaded;
    private int loadNumber;
    private int impressionCount;

    /**
     * Counts the loads requestLoad actually started over this object's life; unlike the other
     * counters it is never reset.
     */
    private int lifecycleCounter;

    /**
     * Set when a load starts and cleared only in onLoadFinished; while true, requestLoad does
     * nothing.
     */
    private boolean isLoading;

    /**
     * Set in the constructor so getEventExtraProperties has an id before any load; replaced each
     * time a load starts.
     */
    private UUID lifecycleId;

    public EmbeddedAdAdapterLoader(IEmbeddedAdapterNetwork adAdapter, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(adAdapter, "adAdapter");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.adAdapter = adAdapter;
        this.observableSupport = observableSupport;

        // Registers this loader with the network so the network's events reach notify.
        adAdapter.addObserver(this);

        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkExpressionValueIsNotNull(randomUUID, "UUID.randomUUID()");
        lifecycleId = randomUUID;
    }

    // Falls back to a fresh ObservableSupport when bit 2 of the mask is set.
    public EmbeddedAdAdapterLoader(IEmbeddedAdapterNetwork network, ObservableSupport support, int mask, DefaultConstructorMarker marker) {
        this(network, (mask & 2) != 0 ? new ObservableSupport() : support);
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return adAdapter.getAdConfiguration();
    }

    @Override
    public void requestLoad() {
        // Example: two quick calls start one load; the second returns at once because isLoading
        // stays true until LOADED or FAILED_LOAD arrives.
        if (!isLoading) {
            isLoading = true;

            UUID randomUUID = UUID.randomUUID();
            Intrinsics.checkExpressionValueIsNotNull(randomUUID, "UUID.randomUUID()");
            lifecycleId = randomUUID;

            // Resetting before the new lifecycle makes load_number and impression_number restart
            // per lifecycle: requestLoad followed by LOADED reports load_number 1 and
            // impression_number 1.
            resetCounters();
            lifecycleCounter++;

            AdSpaceEvent requestedEvent = buildRequestedEvent();
            // REQUESTED is neither LOADED nor FAILED_LOAD, so notify forwards it unchanged. It is
            // sent before the network's requestLoad, so observers see it ahead of any outcome the
            // network reports during that call.
            notify(requestedEvent);

            adAdapter.requestLoad();
        }
    }

    @Override
    public AdStatus status() {
        // Derived from the local flag, not from the network's status(). It turns true on the first
        // LOADED and only setLoaded can turn it false again.
        return loaded ? AdStatus.AVAILABLE : AdStatus.UNAVAILABLE;
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");

        Map eventExtraPropertiesMap = MapsKt.mapOf(
                TuplesKt.to("lifecycle_id", lifecycleId.toString()),
                TuplesKt.to("lifecycle_counter", lifecycleCounter)
        );

        // impressionCount counts LOADED events in the current lifecycle, not shows.
        if (adSpaceEventType == AdSpaceEventType.IMPRESSION) {
            eventExtraPropertiesMap.put("impression_number", impressionCount);
        }

        CustomTrackingProperties adapterEventExtraProperties = this.adAdapter.getEventExtraProperties(adSpaceEventType);

        return adapterEventExtraProperties.plus(CustomTrackingProperties.Companion.from(eventExtraPropertiesMap));
    }

    public final boolean getLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final ObservableSupport<AdSpaceEvent> getObservableSupport() {
        return observableSupport;
    }

    private AdSpaceEvent buildRequestedEvent() {
        return new AdSpaceEvent(
                AdSpaceEventType.REQUESTED,
                adAdapter.getAdConfiguration(),
                adAdapter.getEventExtraProperties(AdSpaceEventType.REQUESTED)
        );
    }

    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Events from the network and from requestLoad both pass here; only the two load outcomes
        // change state before being forwarded.
        if (event.hasAnyTypeOf(AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD)) {
            onLoadFinished(event);
        } else {
            this.observableSupport.notify(event);
        }
    }

    private void onLoadFinished(AdSpaceEvent event) {
        if (event.has(AdSpaceEventType.LOADED)) {
            loaded = true;
            impressionCount++;
        }
        // Counts both outcomes: a FAILED_LOAD alone gives load_number 1 while loaded keeps its
        // previous value.
        loadNumber++;
        isLoading = false;
        // State is updated before observers are notified, so an observer that reads getLoaded or
        // status during the callback sees the result of this event.
        observableSupport.notify(appendLoadNumber(event));
    }

    private AdSpaceEvent appendLoadNumber(AdSpaceEvent event) {
        return event.append(
                CustomTrackingProperties.Companion.from(
                        TuplesKt.to("load_number", loadNumber)
                )
        );
    }

    private void resetCounters() {
        impressionCount = 0;
        loadNumber = 0;
    }

    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.addObserver(observer);
    }

    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    public void clearObservers() {
        this.observableSupport.clearObservers();
    }
}
