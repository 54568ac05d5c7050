/*
 * Presents a chain of ad adapters as one adapter. An AdWaterfall wraps the list, and loading,
 * showing, status and extra properties all go to the chain's current first node or adapter. Each
 * inner adapter gets a forwarding observer that relays its events to this adapter's own observers,
 * except load-related ones, which this adapter emits itself from a state listener set on the
 * current node. A completed or canceled ad advances the chain. Every inner adapter is tagged with
 * its chain index and this adapter's random id in its tracking properties.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Unit;

import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class BufferedAdapter implements AdAdapter, Observable<AdSpaceEvent> {

    private final AdAdapterConfiguration adConfig;

    /**
     * Holds this adapter's own observers; the inner adapters keep their own, separate observer
     * lists.
     */
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    private final AdWaterfall adapterChain;

    /**
     * Random UUID made once per instance, so two buffered adapters over the same configuration
     * still get distinct adapter_id tags.
     */
    private final String adapterId;

    public final String getAdapterId() {
        return this.adapterId;
    }

    /**
     * The node whose load state drives requestLoad.
     */
    private final AdWaterfallNode currentLink() {
        return this.adapterChain.getFirst();
    }

    @Override
    public void showOn(AdTargetConfig target) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        this.adapterChain.getFirstAdapter().showOn(target);
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        return this.adapterChain.getFirstAdapter().getEventExtraProperties(adSpaceEventType);
    }

    @Override
    public void dispose() {
        // Disposes every node's adapter, not just the current one.
        this.adapterChain.forEachNode(DisposeAdapterAction.INSTANCE);
    }

    public AdAdapterConfiguration getAdConfig() {
        return this.adConfig;
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        this.observableSupport.clearObservers();
    }

    /**
     * Hands the event to the current adapter rather than to this adapter's own observers.
     */
    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.adapterChain.getFirstAdapter().notify(event);
    }

    /**
     * REQUESTED is always emitted first, then the current node's state decides the rest. Initial
     * or failed nodes get a listener and a fresh load. A node already loading only gets the
     * listener, so no second load starts, and a loaded node produces LOADED at once. Example: a
     * second call while the first load runs emits REQUESTED again but starts nothing, leaving the
     * node to report through the newly set listener.
     */
    public void requestLoad() {
        AdWaterfallNode currentLink = this.currentLink();
        this.notifyEvent(AdSpaceEventType.REQUESTED);
        switch(currentLink.getState()) {
            case INITIAL:
            case AD_LOAD_FAILED:
                currentLink.setCallback(this.createLoadStateListener());
                currentLink.startLoading();
                break;
            case AD_LOADING:
                currentLink.setCallback(this.createLoadStateListener());
                break;
            case AD_LOADED:
                // Any state not listed here emits only REQUESTED.
                this.notifyEvent(AdSpaceEventType.LOADED);
        }

    }

    private final void notifyEvent(AdSpaceEventType type) {
        this.observableSupport.notify(this.createEvent(type));
    }

    /**
     * Extra properties come from the current adapter for that event type, so the event carries
     * whatever that adapter reports at the moment of emission.
     */
    private final AdSpaceEvent createEvent(AdSpaceEventType type) {
        return new AdSpaceEvent(type, this.getAdConfig(), this.getEventExtraProperties(type));
    }

    // Load events of the buffered adapters are reported by this adapter itself; a finished ad moves the chain on
    private final Observer<AdSpaceEvent> createForwardingObserver() {
        return new Observer<AdSpaceEvent>() {
            public void notify(AdSpaceEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                // These types are already emitted by requestLoad and the load listener, so they
                // are not relayed from inner adapters.
                if(!event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD, AdSpaceEventType.REQUESTED})) {
                    BufferedAdapter.this.observableSupport.notify(event);
                }

                // Advancing happens after the event has been relayed, so observers see COMPLETED
                // or CANCELED before the chain moves to the next adapter.
                if(event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.CANCELED, AdSpaceEventType.COMPLETED})) {
                    BufferedAdapter.this.adapterChain.advance();
                }

            }
        };
    }

    /**
     * Maps the node's load state to this adapter's events: AD_LOADED gives LOADED, AD_LOAD_FAILED
     * gives FAILED_LOAD, and other states emit nothing.
     */
    private final kotlin.jvm.functions.Function1<AdAdapterState, Unit> createLoadStateListener() {
        final class LoadStateListener extends Lambda implements kotlin.jvm.functions.Function1 {
            LoadStateListener() {
                super(1);
            }

            public final void handleState(AdAdapterState state) {
                Intrinsics.checkParameterIsNotNull(state, "state");
                switch(state) {
                    case AD_LOADED:
                        BufferedAdapter.this.notifyEvent(AdSpaceEventType.LOADED);
                        break;
                    case AD_LOAD_FAILED:
                        BufferedAdapter.this.notifyEvent(AdSpaceEventType.FAILED_LOAD);
                }

            }

            public Object invoke(Object state) {
                this.handleState((AdAdapterState)state);
                return Unit.INSTANCE;
            }
        }
        return new LoadStateListener();
    }

    /**
     * Every node gets the given properties combined with its own buffer index and this adapter's
     * id. Example: properties {placement} applied to the node at index 1 reach that adapter as
     * {placement, buffer 1, adapter_id of this instance}.
     */
    public void setCustomProperties(final CustomTrackingProperties customTrackingProperties) {
        Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
        final class PropertiesApplier extends Lambda implements kotlin.jvm.functions.Function1 {
            PropertiesApplier() {
                super(1);
            }

            public final void applyProperties(AdWaterfallNode it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                it.getAdapter().setCustomProperties(customTrackingProperties.plus(CustomTrackingProperties.Companion.from(TuplesKt.to("buffer", it.getIndex()))).plus(CustomTrackingProperties.Companion.from(TuplesKt.to("adapter_id", BufferedAdapter.this.getAdapterId()))));
            }

            public Object invoke(Object link) {
                this.applyProperties((AdWaterfallNode)link);
                return Unit.INSTANCE;
            }
        }
        this.adapterChain.forEachNode(new PropertiesApplier());
    }

    @Override
    public AdStatus status() {
        return adapterChain.getFirstAdapter().status();
    }

    /**
     * adapterId is assigned before setCustomProperties runs, because each node's tag reads it; the
     * call with empty properties gives every node its buffer and adapter_id tags from the start.
     */
    private BufferedAdapter(AdAdapterConfiguration adConfig, List<? extends AdAdapter> adapters, Set<String> networkAdaptersThatSupportBuffering, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(adapters, "adapters");
        Intrinsics.checkParameterIsNotNull(networkAdaptersThatSupportBuffering, "networkAdaptersThatSupportBuffering");
        this.adConfig = adConfig;
        this.observableSupport = observableSupport;
        this.adapterChain = new AdWaterfall(adapters);
        String id = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(id, "UUID.randomUUID().toString()");
        this.adapterId = id;
        final class ObserverAttacher extends Lambda implements kotlin.jvm.functions.Function1 {
            ObserverAttacher() {
                super(1);
            }

            public final void attachObserver(AdWaterfallNode it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                it.getAdapter().addObserver(BufferedAdapter.this.createForwardingObserver());
            }

            public Object invoke(Object link) {
                this.attachObserver((AdWaterfallNode)link);
                return Unit.INSTANCE;
            }
        }
        // Each node gets its own forwarding observer instance.
        this.adapterChain.forEachNode(new ObserverAttacher());
        this.setCustomProperties(CustomTrackingProperties.Companion.getEmptyTrackingProperties());
    }

    /**
     * Creates a fresh observer list per instance.
     */
    public BufferedAdapter(AdAdapterConfiguration adConfig, List<? extends AdAdapter> adapters, Set<String> networkAdaptersThatSupportBuffering) {
        this(adConfig, adapters, networkAdaptersThatSupportBuffering, new ObservableSupport<AdSpaceEvent>());
    }

    // Bit 4 of defaultsMask defaults the buffering networks to an empty set
    public BufferedAdapter(AdAdapterConfiguration adConfig, List adapters, Set networkAdaptersThatSupportBuffering, int defaultsMask, DefaultConstructorMarker marker) {
        this(adConfig, adapters, (defaultsMask & 4) != 0 ? SetsKt.emptySet() : networkAdaptersThatSupportBuffering);
    }

}
