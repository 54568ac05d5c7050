/*
 * Wraps another AdAdapter and passes every AdAdapter call straight to it, adding an expiry check
 * based on how often the ad was shown or failed to show. A private observer registered on the
 * delegate counts SHOW and FAILED_SHOW events into eventCounter. isExpired hands this wrapper to
 * the ExpirationPolicy, which can read that count.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observer;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CachedAdAdapter implements AdAdapter {

    private final ExpirationPolicy expirationPolicy;
    private final AdAdapter delegate;

    /**
     * Registered on the delegate in the constructor and again after each clearObservers, so
     * counting continues through observer resets.
     */
    private final Observer<AdSpaceEvent> completedCounter;

    public final int getEventCounter() {
        return this.eventCounter;
    }

    /**
     * Starts at 0 and grows by one for each SHOW or FAILED_SHOW event. For example, one SHOW and
     * one FAILED_SHOW leave it at 2.
     */
    private int eventCounter;

    @Override
    public void addObserver(@NotNull Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Observers are added to the delegate itself, so they receive the delegate's events
        // directly.
        this.delegate.addObserver(observer);
    }

    @Override
    public void notify(@NotNull AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.delegate.notify(event);
    }

    @Override
    public void removeObserver(@NotNull Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.delegate.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        // Clearing the delegate's observers also drops completedCounter, so it is added back right
        // away. Without this, shows after a clear would never be counted.
        this.delegate.clearObservers();
        this.delegate.addObserver(this.completedCounter);
    }

    @Override
    public void requestLoad(AdTargetConfig targetConfig) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        this.delegate.requestLoad(targetConfig);
    }

    @Override
    public void showOn(AdTargetConfig targetConfig) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        this.delegate.showOn(targetConfig);
    }

    @Override
    public AdStatus requestStatus() {
        return this.delegate.requestStatus();
    }

    @Override
    public AdAdapterConfiguration getAdConfig() {
        return this.delegate.getAdConfig();
    }

    @Override
    public void dispose() {
        this.delegate.dispose();
    }

    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        Intrinsics.checkParameterIsNotNull(customTrackingProperties,
            "customTrackingProperties");
        this.delegate.setCustomProperties(customTrackingProperties);
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        return this.delegate.getEventExtraProperties(adSpaceEventType);
    }

    public final boolean isExpired() {
        // The policy receives this wrapper, not the delegate, so it can use getEventCounter.
        return this.expirationPolicy.isExpired(this);
    }

    public CachedAdAdapter(@NotNull AdAdapter delegate, @NotNull ExpirationPolicy expirationPolicy) {
        super();
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        Intrinsics.checkParameterIsNotNull(expirationPolicy, "expirationPolicy");
        this.delegate = delegate;
        this.expirationPolicy = expirationPolicy;
        this.completedCounter = new Observer<AdSpaceEvent>() {
            public void notify(@NotNull AdSpaceEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                if (event.hasAnyTypeOf(AdSpaceEventType.SHOW, AdSpaceEventType.FAILED_SHOW)) {
                    CachedAdAdapter adapter = CachedAdAdapter.this;
                    adapter.eventCounter = adapter.getEventCounter() + 1;
                }

            }
        };
        // Counting starts as soon as the wrapper exists.
        this.delegate.addObserver(this.completedCounter);
    }
}
