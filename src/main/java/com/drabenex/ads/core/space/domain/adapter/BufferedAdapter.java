/*
 * Presents a chain of ad adapters as one AdAdapter. Loads, shows, status and tracking properties
 * go to the chain's current item, and the chain moves to the next item once an ad reports CANCELED
 * or COMPLETED. Events from every chained adapter reach this adapter's own observers through a
 * forwarding observer, except LOADED, FAILED_LOAD and REQUESTED. This class emits those three
 * itself, from requestLoad and from a state listener on the current item. Each chained adapter is
 * tagged with its buffer index, this adapter's random id and a lifecycle counter.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BufferedAdapter implements AdAdapter, Observable<AdSpaceEvent> {

    private final AdAdapterConfiguration adConfig;

    /**
     * Holds the adapters and the current position. It is built once in the constructor and never
     * replaced.
     */
    private final AdapterChain adapterChain;
    /**
     * The observers of this adapter. Chained adapters reach it only through the forwarding
     * observer.
     */
    private final ObservableSupport<AdSpaceEvent> observableSupport;
  private final String adapterId;
  /**
   * LifecycleCounterProperties reads this each time its properties are evaluated. The callback
   * handed to the chain increments it.
   */
  int lifecycleCounter = 0;

    @Override
    public AdAdapterConfiguration getAdConfig() {
        return this.adConfig;
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.addObserver(observer);
    }

    @Override
    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.adapterChain.currentAdapter().notify(event);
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

    @Override
    public void requestLoad(AdTargetConfig targetConfig) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        AdapterChainItem chainItem = this.currentChainItem();
        // REQUESTED is emitted on every call, before the item's state is examined.
        this.notifyTypedEvent(AdSpaceEventType.REQUESTED);
        switch (chainItem.getState()) {
            // A fresh item gets a listener and starts loading. LOADED or FAILED_LOAD then follows
            // through that listener.
            case INITIAL:
                chainItem.setStateListener(this.createStateListener());
                chainItem.load(targetConfig);
                break;
            // A load is already running, so only the listener is installed to report its outcome,
            // and no second load starts.
            case AD_LOADING:
                chainItem.setStateListener(this.createStateListener());
                break;
            // The item is already loaded, so LOADED is emitted at once without touching the item.
            case AD_LOADED:
                this.notifyTypedEvent(AdSpaceEventType.LOADED);
                break;
            // A failed item is retried exactly like a fresh one.
            case AD_LOAD_FAILED:
                chainItem.setStateListener(this.createStateListener());
                chainItem.load(targetConfig);
                break;
        }

    }

    @Override
    public void showOn(AdTargetConfig targetConfig) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        // Shows on whichever item is current. After a CANCELED or COMPLETED event the chain has
        // already advanced, so this targets the next item.
        this.currentChainItem().show(targetConfig);
    }

    @Override
    public AdStatus requestStatus() {
        return this.adapterChain.currentAdapter().requestStatus();
    }

    @Override
    public void dispose() {
        // Disposes every chained adapter; observers registered here are not cleared.
        this.adapterChain.forEach(AdapterDisposer.INSTANCE);
    }

    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
        // Each item gets the given properties plus its own buffer index, this adapter's id and the
        // lifecycle counter.
        this.adapterChain.forEach(new CustomPropertiesApplier(this, customTrackingProperties));
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        return this.adapterChain.currentAdapter().getEventExtraProperties(adSpaceEventType);
    }

    private final AdapterChainItem currentChainItem() {
        return this.adapterChain.currentItem();
    }

    private final void notifyTypedEvent(AdSpaceEventType eventType) {
        this.observableSupport.notify(this.createEvent(eventType));
    }

    private final Observer<AdSpaceEvent> createForwardingObserver() {
        return new Observer<AdSpaceEvent>() {
            public void notify(@NotNull AdSpaceEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                if (!event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD, AdSpaceEventType.REQUESTED})) {
                    // The filtered types are left to this class's own notifyTypedEvent calls.
                    BufferedAdapter.this.observableSupport.notify(event);
                }

                // The event is forwarded before the chain advances, so observers see it while the
                // finished adapter is still current. One event of either type moves the chain
                // exactly one step.
                if (event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.CANCELED, AdSpaceEventType.COMPLETED})) {
                    BufferedAdapter.this.adapterChain.advance();
                }

            }
        };
    }

    private final Function1<AdapterState, Unit> createStateListener() {
        // Turns the item's state changes into this adapter's LOADED and FAILED_LOAD events; other
        // states produce nothing.
        return new Function1<AdapterState, Unit>() {
            public final Unit invoke(@NotNull AdapterState adapterState) {
                Intrinsics.checkParameterIsNotNull(adapterState, "state");
                switch (adapterState) {
                    case AD_LOADED:
                        BufferedAdapter.this.notifyTypedEvent(AdSpaceEventType.LOADED);
                        break;
                    case AD_LOAD_FAILED:
                        BufferedAdapter.this.notifyTypedEvent(AdSpaceEventType.FAILED_LOAD);
                }

                return Unit.INSTANCE;
            }
        };
    }

    private final AdSpaceEvent createEvent(AdSpaceEventType type) {
        // The extra properties are looked up on the current chained adapter for this event type.
        return new AdSpaceEvent(type, this.getAdConfig(), this.getEventExtraProperties(type));
    }

  private void incrementLifecycleCounter() {
    this.lifecycleCounter++;
  }

  public final String getAdapterId() {
    return adapterId;
  }

  private BufferedAdapter(@NotNull AdAdapterConfiguration adConfig, @NotNull List<? extends AdAdapter> adapters, @NotNull Set<String> networkAdaptersThatSupportBuffering, ObservableSupport<AdSpaceEvent> observableSupport) {
        super();
        Intrinsics.checkParameterIsNotNull(this.adConfig = adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(adapters, "adapters");
        Intrinsics.checkParameterIsNotNull(networkAdaptersThatSupportBuffering, "networkAdaptersThatSupportBuffering");
        // A random id for each BufferedAdapter, later attached to every chained adapter as
        // adapter_id.
        String id = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(id, "UUID.randomUUID().toString()");
        this.adapterId = id;
        this.observableSupport = observableSupport;
        // The chain receives a callback that increments lifecycleCounter. When it is called is
        // decided by the chain.
        this.adapterChain = new AdapterChain(adapters, networkAdaptersThatSupportBuffering, new Function0<Unit>() {
          public final void run() {
            BufferedAdapter.this.incrementLifecycleCounter();
          }

          public Unit invoke() {
            this.run();
            return Unit.INSTANCE;
          }
        });
        // Each chained adapter gets its own forwarding observer, so events from any item, current
        // or not, reach observableSupport.
        this.adapterChain.forEach(new Function1() {
            public final void attachObserver(@NotNull AdapterChainItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                it.getAdapter().addObserver(BufferedAdapter.this.createForwardingObserver());
            }
            public Object invoke(Object item) {
                this.attachObserver((AdapterChainItem) item);
                return Unit.INSTANCE;
            }
        });
        // This runs last because CustomPropertiesApplier reads adapterId, which is assigned above.
        // Even with empty properties, each item still gets buffer, adapter_id and
        // lifecycle_counter.
        this.setCustomProperties(CustomTrackingProperties.Companion.getEmptyTrackingProperties());
    }

  public BufferedAdapter(@NotNull AdAdapterConfiguration adConfig, @NotNull List<? extends AdAdapter> adapters, @NotNull Set<String> networkAdaptersThatSupportBuffering) {
        this(adConfig, adapters, networkAdaptersThatSupportBuffering, new ObservableSupport<AdSpaceEvent>());
    }

    public BufferedAdapter(AdAdapterConfiguration configuration, List adapters, Set networkAdaptersThatSupportBuffering, int defaultsMask, DefaultConstructorMarker marker) {
        // If bit 4 of defaultsMask is set, the given set is replaced by an empty one. For example,
        // mask 4 ignores the argument, while mask 0 keeps it.
        this(configuration, adapters, (defaultsMask & 4) != 0 ? SetsKt.emptySet() : networkAdaptersThatSupportBuffering);
    }
}
