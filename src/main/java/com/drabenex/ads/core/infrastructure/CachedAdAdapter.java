/*
 * Wraps an adapter so a cache can tell when it should stop being reused. Every call is passed
 * straight to the delegate. The only added state is a counter of SHOW and FAILED_SHOW events, kept
 * by an observer registered on the delegate, which the expiration policy reads through isExpired.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CachedAdAdapter implements AdAdapter {

    private final AdAdapter delegate;

    private final ExpirationPolicy expirationPolicy;

    /**
     * Starts at zero and only grows; nothing here resets it. Example: one SHOW then one
     * FAILED_SHOW leave it at 2.
     */
    private int eventCounter;

    private final Observer<AdSpaceEvent> completedCounter;

    public final int getEventCounter() {
        return this.eventCounter;
    }

    public final boolean isExpired() {
        // The policy receives this wrapper, so it can read getEventCounter and any delegated
        // state.
        return this.expirationPolicy.isExpired(this);
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Observers are registered on the delegate itself, so they receive the delegate's events
        // directly.
        this.delegate.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.delegate.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        // The counter is registered again after clearing; without this, a caller clearing
        // observers would stop the show count from growing.
        this.delegate.clearObservers();
        this.delegate.addObserver(this.completedCounter);
    }

    public void notify(AdSpaceEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.delegate.notify(event);
    }

    public AdAdapterConfiguration getAdConfig() {
        return this.delegate.getAdConfig();
    }

    public void requestLoad() {
        this.delegate.requestLoad();
    }

    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
        this.delegate.setCustomProperties(customTrackingProperties);
    }

    public void showOn(AdTargetConfig target) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        this.delegate.showOn(target);
    }

    /**
     * Disposal does not reset the counter.
     */
    public void dispose() {
        this.delegate.dispose();
    }


    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType){
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        return this.delegate.getEventExtraProperties(adSpaceEventType);
    }

    @Override
    public AdStatus status() {
        return delegate.status();
    }

    public CachedAdAdapter(AdAdapter delegate, ExpirationPolicy expirationPolicy) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        Intrinsics.checkParameterIsNotNull(expirationPolicy, "expirationPolicy");
        this.delegate = delegate;
        this.expirationPolicy = expirationPolicy;
        // Counts shown and failed shows so the expiration policy can judge the adapter
        this.completedCounter = new Observer<AdSpaceEvent>() {
            public void notify(AdSpaceEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                // Only these two types count; load and completion events leave it unchanged.
                if(event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.SHOW, AdSpaceEventType.FAILED_SHOW})) {
                    CachedAdAdapter adapter = CachedAdAdapter.this;
                    adapter.eventCounter = adapter.getEventCounter() + 1;
                }

            }
        };
        // Registered in the constructor so shows are counted from the wrapper's creation; events
        // the delegate sent earlier are not counted.
        this.delegate.addObserver(this.completedCounter);
    }
}
