/*
 * Wraps one adapter as a link in the waterfall, observing the adapter's events to track its load
 * state and to start loading the following node. The constructor subscribes the node to its
 * adapter, so events arrive through notify. Load results update the state and are reported to the
 * optional callback. Events about showing trigger startLoading on the next node.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.utils.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class AdWaterfallNode implements Observer<AdSpaceEvent>
{
    private final AdAdapter adapter;
    private final int index;
    private AdWaterfallNode next;
    /**
     * Set to AD_LOADING by startLoading and to loaded or failed only through events handled in
     * notify.
     */
    private AdAdapterState state;
    private Function1<? super AdAdapterState, Unit> callback;
    
    public AdWaterfallNode(final AdAdapter adapter, final int index) {
        Intrinsics.checkParameterIsNotNull((Object)adapter, "adapter");
        this.adapter = adapter;
        this.index = index;
        this.state = AdAdapterState.INITIAL;
        this.adapter.addObserver((Observer<AdSpaceEvent>)this);
    }
    
    public final AdAdapter getAdapter() {
        return this.adapter;
    }
    
    public final int getIndex() {
        return this.index;
    }
    
    public final AdWaterfallNode getNext() {
        return this.next;
    }
    
    public final AdAdapterState getState() {
        return this.state;
    }
    
    public final void startLoading() {
        // State is set before requestLoad, so a result the adapter reports during that call is not
        // overwritten by AD_LOADING; this change does not invoke the callback.
        this.state = AdAdapterState.AD_LOADING;
        this.adapter.requestLoad();
    }
    
    public final void setCallback(final Function1<? super AdAdapterState, Unit> callback) {
        // Replaces any earlier callback; passing null stops state reports.
        this.callback = (Function1<? super AdAdapterState, Unit>)callback;
    }
    
    @Override
    public void notify(final AdSpaceEvent adSpaceEvent) {
        Intrinsics.checkExpressionValueIsNotNull((Object)adSpaceEvent, "event");
        if (adSpaceEvent.hasAnyTypeOf(new AdSpaceEventType[] { AdSpaceEventType.LOADED })) {
            this.updateState(AdAdapterState.AD_LOADED);
        }
        // An intention to show this ad starts loading the next node while this one is about to
        // show.
        if (adSpaceEvent.has(AdSpaceEventType.INTENTION_SHOW)) {
            final AdWaterfallNode next = this.next;
            if (next != null) {
                next.startLoading();
            }
        }
        if (adSpaceEvent.has(AdSpaceEventType.FAILED_LOAD)) {
            this.updateState(AdAdapterState.AD_LOAD_FAILED);
        }
        // When a show completes, is canceled or fails, the next node loads; in a ring of one
        // adapter next is this same node, so it reloads itself.
        if (adSpaceEvent.hasAnyTypeOf(new AdSpaceEventType[] { AdSpaceEventType.COMPLETED, AdSpaceEventType.CANCELED, AdSpaceEventType.FAILED_SHOW })) {
            final AdWaterfallNode next2 = this.next;
            if (next2 != null) {
                next2.startLoading();
            }
        }
    }
    
    public final void setNext(final AdWaterfallNode next) {
        this.next = next;
    }
    
    private final void updateState(final AdAdapterState state) {
        this.state = state;
        // The callback is optional and only hears loaded or failed states, never AD_LOADING.
        if (this.callback != null) {
            this.callback.invoke(state);
        }
    }
}
