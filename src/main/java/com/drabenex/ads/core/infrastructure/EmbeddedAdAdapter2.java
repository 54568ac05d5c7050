/*
 * Places one ad view in a target container and turns loader events into tracked events. It
 * registers itself as an observer of its loader. Every event goes through notify, whether it comes
 * from the loader or is raised here (SHOW, RELOCATED, IMPRESSION). notify adds extra properties to
 * the event and sends it to the tracker and then to this adapter's observers. A LOADED event marks
 * an impression as pending, and the impression is sent only once the view has a parent, so loading
 * and showing can happen in either order.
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

public class EmbeddedAdAdapter2 implements Observable<AdSpaceEvent>, IEmbeddedAdapter, Observer<AdSpaceEvent> {

    private final View view;
    private final IEmbeddedAdapterNetwork loader;
    private final Tracker tracker;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Set by LOADED and cleared when IMPRESSION is sent. While it is true, requestLoad and showOn
     * do not ask the loader for new content.
     */
    private boolean pendingImpression;
    /**
     * Fixed for each adapter instance and added to every event as adapter_id.
     */
    private UUID adapterId;

    @Override
    public AdStatus status() {
        return loader.status();
    }

    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
        this.tracker.setCustomTrackingProperties(customTrackingProperties);
    }

    /**
     * Returns null for targets that are not EmbeddedAdTargetConfig, or when the config holds no
     * container; callers then skip all view handling.
     */
    private final ViewGroup findTargetViewGroup(AdTargetConfig adTargetConfig) {
        EmbeddedAdTargetConfig embeddedAdTargetConfig;
        if (!(adTargetConfig instanceof EmbeddedAdTargetConfig)) {
            embeddedAdTargetConfig = null;
        } else {
            embeddedAdTargetConfig = (EmbeddedAdTargetConfig) adTargetConfig;
        }
        if (embeddedAdTargetConfig != null) {
            return embeddedAdTargetConfig.getTargetViewGroup();
        }
        return null;
    }

    private final AdSpaceEvent createEvent(AdSpaceEventType adSpaceEventType) {
        return new AdSpaceEvent(adSpaceEventType, getAdConfiguration(), com.drabenex.ads.core.domain.space.CustomTrackingProperties.emptyTrackingProperties);
    }

    private final void dispatchEvent(AdSpaceEvent adSpaceEvent) {
        // The tracker is notified before the observers, and both get the same enriched event,
        // which carries the loader's extras plus adapter_id.
        AdSpaceEvent adSpaceEvent2 = new AdSpaceEvent(adSpaceEvent.getType(), adSpaceEvent.getAdConfig(), adSpaceEvent.getExtraTrackingProperties().plus(getEventExtraProperties(adSpaceEvent.getType())));
        this.tracker.notify(adSpaceEvent2);
        this.observableSupport.notify(adSpaceEvent2);
    }

    private final boolean isAttachedTo(ViewGroup viewGroup) {
        return this.view.getParent() == viewGroup;
    }

    /**
     * Only a ViewGroup parent is detached. RELOCATED is emitted after the view is removed, so the
     * sendPendingImpression call inside notify finds no parent and sends nothing.
     */
    private final void detachFromParent() {
        ViewParent viewParent = this.view.getParent();
        if (viewParent != null) {
            if (!(viewParent instanceof ViewGroup)) {
                viewParent = null;
            }
            ViewGroup viewGroup = (ViewGroup) viewParent;
            if (viewGroup != null) {
                viewGroup.removeView(this.view);
                notify(createEvent(AdSpaceEventType.RELOCATED));
            }
        }
    }

    /**
     * If the view is already in this container, it returns without a SHOW event. Otherwise the
     * view leaves its old parent first, because Android's addView throws if the child still has a
     * parent; then the container is cleared and the view is added.
     */
    private final void showIn(ViewGroup viewGroup) {
        if (!(!isAttachedTo(viewGroup))) {
            return;
        }
        detachFromParent();
        prepareContainer(viewGroup);
        viewGroup.addView(this.view, createLayoutParams());
        notifyShown();
    }

    private final void sendPendingImpression() {
        if (this.pendingImpression && this.view.getParent() != null) {
            // Cleared before the nested notify, so the sendPendingImpression inside that call
            // finds nothing pending and does not send a second IMPRESSION.
            this.pendingImpression = false;
            notify(createEvent(AdSpaceEventType.IMPRESSION));
        }
    }

    private final void prepareContainer(ViewGroup viewGroup) {
        // Every other child of the container is dropped. Height becomes wrap_content and width
        // match_parent.
        viewGroup.removeAllViews();
        ViewGroup.LayoutParams heightParams = viewGroup.getLayoutParams();
        // A container that has no layout params yet keeps its sizes; requestLayout makes the
        // changed params take effect.
        if (heightParams != null) {
            heightParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams widthParams = viewGroup.getLayoutParams();
        if (widthParams != null) {
            widthParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        viewGroup.requestLayout();
    }

    private final void notifyShown() {
        notify(createEvent(AdSpaceEventType.SHOW));
    }

    public EmbeddedAdAdapter2(View view, Tracker tracker, IEmbeddedAdapterNetwork iEmbeddedAdapterNetwork, ObservableSupport<AdSpaceEvent> observableSupport) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        Intrinsics.checkParameterIsNotNull(iEmbeddedAdapterNetwork, "loader");
        Intrinsics.checkParameterIsNotNull(observableSupport, "observableSupport");
        this.view = view;
        this.tracker = tracker;
        this.loader = iEmbeddedAdapterNetwork;
        this.observableSupport = observableSupport;
        this.loader.addObserver(this);
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkExpressionValueIsNotNull(randomUUID, "UUID.randomUUID()");
        this.adapterId = randomUUID;
    }

    /**
     * If bit 8 of defaultsMask is set, the passed ObservableSupport is ignored and a new one is
     * used.
     */
    public EmbeddedAdAdapter2(View view, Tracker tracker, IEmbeddedAdapterNetwork iEmbeddedAdapterNetwork, ObservableSupport observableSupport, int defaultsMask, DefaultConstructorMarker marker) {
        this(view, tracker, iEmbeddedAdapterNetwork, (defaultsMask & 8) != 0 ? new ObservableSupport() : observableSupport);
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
    public void dispose() {
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return this.loader.getAdConfiguration();
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
        CustomTrackingProperties.Companion companion = CustomTrackingProperties.Companion;
        CustomTrackingProperties adapterProperties = companion.from(TuplesKt.to("adapter_id", this.adapterId.toString()));
        // The result holds whatever the loader supplies for this event type, plus adapter_id.
        return this.loader.getEventExtraProperties(adSpaceEventType).plus(adapterProperties);
    }

    @Override
    public void notify(AdSpaceEvent adSpaceEvent) {
        Intrinsics.checkParameterIsNotNull(adSpaceEvent, "event");
        if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.LOADED)) {
            this.pendingImpression = true;
        }
        dispatchEvent(adSpaceEvent);
        // Runs after dispatch, so a LOADED event reaches the tracker and observers before the
        // IMPRESSION it triggers.
        sendPendingImpression();
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.removeObserver(observer);
    }

    @Override
    public void requestLoad(AdTargetConfig adTargetConfig) {
        Intrinsics.checkParameterIsNotNull(adTargetConfig, "target");
        ViewGroup findTargetViewGroup = findTargetViewGroup(adTargetConfig);
        // Moving to a different container detaches the view here and emits RELOCATED. The view is
        // added to the new container only by showOn.
        if (findTargetViewGroup != null && !isAttachedTo(findTargetViewGroup)) {
            detachFromParent();
        }
        // An ad that is loaded but not yet shown is kept rather than replaced.
        if (!this.pendingImpression) {
            this.loader.requestLoad();
        }
    }

    /**
     * Subclasses can override this to change how the view is sized inside the container;
     * prepareContainer has already set up the container itself.
     */
    protected ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showOn(AdTargetConfig adTargetConfig) {
        Intrinsics.checkParameterIsNotNull(adTargetConfig, "target");
        // Captured before showing, because showIn and sendPendingImpression can clear
        // pendingImpression. Example: a first call with nothing loaded attaches the view, emits
        // SHOW and requests a load, and when LOADED arrives IMPRESSION follows at once. If LOADED
        // came while the view was detached, the next showOn attaches it and sends IMPRESSION
        // without requesting a load.
        boolean shouldReload = !this.pendingImpression;
        ViewGroup findTargetViewGroup = findTargetViewGroup(adTargetConfig);
        if (findTargetViewGroup != null) {
            showIn(findTargetViewGroup);
        }
        sendPendingImpression();
        if (shouldReload) {
            requestLoad(adTargetConfig);
        }
    }
}
