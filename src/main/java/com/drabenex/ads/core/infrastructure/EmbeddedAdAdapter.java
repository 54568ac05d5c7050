/*
 * Places a loaded embedded ad view into the target view group and reports its lifecycle as events.
 * It observes the network loader, forwards every loader event, and tracks whether a loaded ad
 * still owes an impression; the impression fires once the view has a parent. showOn moves the view
 * into the target group, emitting RELOCATED when the view leaves another parent and SHOW when it
 * is added. It then asks for a load unless a loaded ad is still waiting to be seen. Each outgoing
 * event gets the loader's extra properties plus this adapter's id and goes to the tracker before
 * the observers.
 */
package com.drabenex.ads.core.infrastructure;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.drabenex.ads.core.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.tracking.Tracker;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public class EmbeddedAdAdapter implements Observable<AdSpaceEvent>, IEmbeddedAdapter, Observer<AdSpaceEvent> {

    /**
     * Random per instance and fixed after construction, so every event from one adapter carries
     * the same adapter_id.
     */
    private UUID adapterId;
    private final IEmbeddedAdapterNetwork loader;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Set by a LOADED event and cleared when the IMPRESSION is emitted; while it is set, new load
     * requests are skipped.
     */
    private boolean pendingImpression;
    private final Tracker tracker;
    private final View view;

    public EmbeddedAdAdapter(View view, Tracker tracker, IEmbeddedAdapterNetwork loader, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        Intrinsics.checkParameterIsNotNull(loader, "loader");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.view = view;
        this.tracker = tracker;
        this.loader = loader;
        this.observableSupport = observableSupport;
        this.loader.addObserver(this);
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkExpressionValueIsNotNull(randomUUID, "UUID.randomUUID()");
        this.adapterId = randomUUID;
    }

    private final void dispatchEvent(AdSpaceEvent adSpaceEvent) {
        // Keeps the type and ad config but appends this adapter's extra properties for the event
        // type, so the tracker and then the observers both receive the enriched copy.
        AdSpaceEvent enrichedEvent = new AdSpaceEvent(adSpaceEvent.getType(), adSpaceEvent.getAdConfig(), adSpaceEvent.getExtraTrackingProperties().plus(getEventExtraProperties(adSpaceEvent.getType())));
        this.tracker.notify(enrichedEvent);
        this.observableSupport.notify(enrichedEvent);
    }

    private final boolean isAttachedTo(ViewGroup viewGroup) {
        return this.view.getParent() == viewGroup;
    }

    /**
     * Drops any other views in the target. The group wraps its height and fills its width.
     */
    private final void resetLayout(ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams layoutParams2 = viewGroup.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Changing fields of the existing params does not trigger a relayout by itself, hence the
        // explicit request.
        viewGroup.requestLayout();
    }

    private final void showImpressionIfVisible() {
        // Requires an attached view: a LOADED event for a view with no parent leaves the
        // impression pending until showOn attaches it.
        if (this.pendingImpression && this.view.getParent() != null) {
            // Cleared before notifying because notify calls back into this method; the flag being
            // false stops a second IMPRESSION.
            this.pendingImpression = false;
            notify(createEvent(AdSpaceEventType.IMPRESSION));
        }
    }

    private final void showInGroup(ViewGroup viewGroup) {
        // Showing again in the same group does nothing, so SHOW is emitted once per move into a
        // group.
        if (!isAttachedTo(viewGroup)) {
            // A view can have only one parent, so it must leave the old one before addView.
            detachFromParent();
            resetLayout(viewGroup);
            viewGroup.addView(this.view, createLayoutParams());
            notifyShown();
        }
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

    protected final AdSpaceEvent createEvent(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "type");
        // Starts with empty tracking properties; dispatchEvent adds the extra ones when the event
        // goes out.
        return new AdSpaceEvent(adSpaceEventType, getAdConfiguration(), com.drabenex.ads.core.domain.space.CustomTrackingProperties.emptyTrackingProperties);
    }

    protected ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override 
    public void dispose() {
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return this.loader.getAdConfiguration();
    }

    @Override 
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        return this.loader.getEventExtraProperties(adSpaceEventType).plus(CustomTrackingProperties.Companion.from(TuplesKt.to("adapter_id", this.adapterId.toString())));
    }

    @Override 
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    @Override 
    public void requestLoad(AdTargetConfig adTargetConfig) {
        Intrinsics.checkParameterIsNotNull(adTargetConfig, "target");
        ViewGroup targetGroup = findTargetGroup(adTargetConfig);
        // A different target group pulls the view out of its current parent now, emitting
        // RELOCATED if that parent is a ViewGroup; a non-embedded target or the same group leaves
        // the view where it is.
        if (!(targetGroup == null || isAttachedTo(targetGroup))) {
            detachFromParent();
        }
        // An ad that loaded but has not been seen is kept rather than replaced by a new load.
        if (!this.pendingImpression) {
            this.loader.requestLoad();
        }
    }

    @Override 
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
        this.tracker.setCustomTrackingProperties(customTrackingProperties);
    }

    @Override 
    public void showOn(AdTargetConfig adTargetConfig) {
        Intrinsics.checkParameterIsNotNull(adTargetConfig, "target");
        // Read before showing, because showing can emit the pending IMPRESSION and clear the flag.
        // Example: an ad already loaded but unseen gives false, so showing it emits SHOW and
        // IMPRESSION and asks for no new load.
        boolean shouldRequestLoad = !this.pendingImpression;
        ViewGroup targetGroup = findTargetGroup(adTargetConfig);
        if (targetGroup != null) {
            showInGroup(targetGroup);
        }
        showImpressionIfVisible();
        if (shouldRequestLoad) {
            requestLoad(adTargetConfig);
        }
    }

    @Override 
    public AdStatus status() {
        return this.loader.status();
    }

    @Override 
    public void notify(AdSpaceEvent adSpaceEvent) {
        Intrinsics.checkParameterIsNotNull(adSpaceEvent, "event");
        if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.LOADED)) {
            // Marked before dispatching so the check right after can emit the impression in the
            // same call when the view is already attached.
            this.pendingImpression = true;
        }
        dispatchEvent(adSpaceEvent);
        showImpressionIfVisible();
    }

    // Default-arguments constructor: bit 8 in mask selects a fresh ObservableSupport.
    public EmbeddedAdAdapter(View view, Tracker tracker, IEmbeddedAdapterNetwork loader, ObservableSupport observableSupport, int mask, DefaultConstructorMarker marker) {
        this(view, tracker, loader, (mask & 8) != 0 ? new ObservableSupport() : observableSupport);
    }

    private final ViewGroup findTargetGroup(AdTargetConfig adTargetConfig) {
        Object embeddedConfig;
        // Only embedded targets carry a view group; any other target yields null, so showOn then
        // skips placement.
        if (!(adTargetConfig instanceof EmbeddedAdTargetConfig)) {
            embeddedConfig = null;
        } else {
            embeddedConfig = adTargetConfig;
        }
        EmbeddedAdTargetConfig embeddedAdTargetConfig = (EmbeddedAdTargetConfig) embeddedConfig;
        if (embeddedAdTargetConfig != null) {
            return embeddedAdTargetConfig.getTargetViewGroup();
        }
        return null;
    }

    private final void detachFromParent() {
        ViewParent parent = this.view.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.view);
            notify(createEvent(AdSpaceEventType.RELOCATED));
        }
    }

    private final void notifyShown() {
        notify(createEvent(AdSpaceEventType.SHOW));
    }
}
