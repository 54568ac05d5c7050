/*
 * Places an ad view from a network loader inside a host view group and turns the loader's events
 * into tracked show, impression, relocation and hide events. The adapter observes the loader from
 * construction. Each event it receives gets the loader's properties and its own, then goes to the
 * tracker and then to its own observers. showOn puts the view in a height-capped holder in the
 * target group and asks for a load only when no loaded ad is waiting. An impression starts once a
 * LOADED event has arrived and the view is attached, in whichever order those happen.
 */
package com.drabenex.ads.core.space.infrastructure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.drabenex.ads.core.R;
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapterNetwork;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.utils.AdsUtil;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import java.util.UUID;

import kotlin.TuplesKt;

public class EmbeddedAdAdapter implements Observable<AdSpaceEvent>, IEmbeddedAdapter, Observer<AdSpaceEvent>,
        IntentionShowTrackable, Detachable {

    private final Tracker tracker;
    private final IEmbeddedAdapterNetwork loader;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    private long impressionBeginning;
    private long impressionDuration;
    /**
     * True from a LOADED event until that load's impression starts; while true, showOn and
     * requestLoad do not ask the loader for another ad.
     */
    private boolean pendingImpression;
    private boolean wasShown;
    /**
     * Set when an impression starts and cleared by each LOADED event, so RELOCATED is only
     * reported when an ad that already had an impression moves to another group.
     */
    private boolean relocate;
    private final View view;
    private UUID adapterId;

    public EmbeddedAdAdapter(View view, Tracker tracker,
                             IEmbeddedAdapterNetwork loader, ObservableSupport<AdSpaceEvent> observableSupport) {
        this.view = view;
        this.tracker = tracker;
        this.loader = loader;
        this.observableSupport = observableSupport;

        loader.addObserver(this);

        UUID uuid = UUID.randomUUID();
        this.adapterId = uuid;
    }

    // Uses a fresh ObservableSupport when none is given.
    public EmbeddedAdAdapter(View view, Tracker tracker, IEmbeddedAdapterNetwork loader) {
        this(view, tracker, loader, new ObservableSupport<AdSpaceEvent>());
    }

    /**
     * The view sits in a holder that sits in the group, so the group is compared with the view's
     * grandparent; a view without a parent never matches a non-null group.
     */
    private final boolean isViewInGroup(ViewGroup viewGroup) {
        final ViewParent viewParent = view.getParent();
        return (viewParent != null ? viewParent.getParent() : null) == viewGroup;
    }

    /**
     * Does nothing when the view is already in this group, so repeated showOn calls on the same
     * target emit no extra SHOW; otherwise the view leaves its old holder and the group is emptied
     * before the new holder goes in.
     */
    private final void attachToGroup(ViewGroup targetGroup) {
        if (!isViewInGroup(targetGroup)) {
            detach();
            notifyRelocatedIfNeeded();
            resetGroupLayout(targetGroup);

            Context context = targetGroup.getContext();
            Context context1 = targetGroup.getContext();
            int maxBannerHeight = context1.getResources().getDimensionPixelSize(R.dimen.banner_height);
            MaxHeightFrameLayout adHolder = new MaxHeightFrameLayout(context, maxBannerHeight);
            adHolder.addView(view, createLayoutParams());
            targetGroup.addView(adHolder);

            notifyShow();
        }
    }

    private final void resetGroupLayout(ViewGroup targetGroup) {
        // Every existing child of the target is removed, not only an earlier holder of this view.
        targetGroup.removeAllViews();

        ViewGroup.LayoutParams layoutParams = targetGroup.getLayoutParams();
        if (layoutParams != null) {
            // Height wraps content and width fills the parent. A group without layout
            // params is left unchanged.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        layoutParams = targetGroup.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        targetGroup.requestLayout();
    }

    private final ViewGroup getTargetGroup(AdTargetConfig targetConfig) {
        EmbeddedAdTargetConfig embeddedConfig = targetConfig instanceof EmbeddedAdTargetConfig ? (EmbeddedAdTargetConfig) targetConfig : null;
        return embeddedConfig != null ? embeddedConfig.getTargetViewGroup() : null;
    }

    private final void endImpression() {
        // Example: an impression started at 1000 and ended at 4500 gives 3500 before
        // AdsUtil.getMillis is applied; the stored value goes out as impression_duration on
        // HIDDEN.
        long elapsed = System.currentTimeMillis() - this.impressionBeginning;
        elapsed = AdsUtil.getMillis(elapsed);
        this.impressionDuration = elapsed;
        this.notify(this.createEvent(AdSpaceEventType.HIDDEN));
    }

    private final void startImpressionIfReady() {
        if (this.pendingImpression && this.view.getParent() != null) {
            // The flag is cleared before notify because the IMPRESSION event re-enters notify,
            // which calls this method again and must find nothing pending.
            this.pendingImpression = false;
            this.wasShown = true;
            this.relocate = true;
            this.impressionBeginning = System.currentTimeMillis();
            this.notify(this.createEvent(AdSpaceEventType.IMPRESSION));
        }
    }

    private final void notifyNotReadyIfDetached() {
        if (this.view.getParent() == null) {
            this.notify(this.createEvent(AdSpaceEventType.NOT_READY));
        }
    }

    private final void notifyRelocatedIfNeeded() {
        if (this.relocate) {
            this.notify(this.createEvent(AdSpaceEventType.RELOCATED));
        }
    }

    private final void dispatchEvent(AdSpaceEvent event) {
        // Events are created with empty properties and get the adapter and loader properties only
        // here; the tracker sees each event before the observers do.
        event = event.append(this.getEventExtraProperties(event.getType()));
        this.tracker.notify(event);
        this.observableSupport.notify(event);
    }

    private final void notifyShow() {
        this.notify(this.createEvent(AdSpaceEventType.SHOW));
    }

    protected final AdSpaceEvent createEvent(AdSpaceEventType type) {
        return new AdSpaceEvent(type, this.getAdConfiguration(),
                CustomTrackingProperties.Companion.getEmptyTrackingProperties());
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        this.observableSupport.addObserver(observer);
    }

    @Override
    public void clearObservers() {
        this.observableSupport.clearObservers();
    }

    @Override
    public void detach() {
        ViewParent viewParent = this.view.getParent();

        FrameLayout adHolder;
        // Only a MaxHeightFrameLayout parent is treated as this adapter's holder; a view placed
        // elsewhere stays put. Both the view and its emptied holder are removed.
        if (viewParent != null && viewParent instanceof MaxHeightFrameLayout) {
            adHolder = (FrameLayout) viewParent;
            adHolder.removeView(this.view);
            ViewParent parent = adHolder.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView((View) viewParent);
            }
        }
    }

    @Override
    public void dispose() {
        // The view is not removed here; this only reports the ending: HIDDEN with a duration after
        // an impression, otherwise NOT_READY if the view was never attached.
        if (this.wasShown) {
            this.endImpression();
        } else {
            this.notifyNotReadyIfDetached();
        }
    }

    protected ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public AdAdapterConfiguration getAdConfiguration() {
        return this.loader.getAdConfiguration();
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        CustomTrackingProperties properties = CustomTrackingProperties.Companion.from(TuplesKt.to("adapter_id", this.adapterId.toString()));
        // The duration is added only to HIDDEN and only when positive; the adapter's keys are
        // applied on top of the loader's properties.
        if (adSpaceEventType == AdSpaceEventType.HIDDEN && this.impressionDuration > 0L) {
            properties = properties.plus(CustomTrackingProperties.Companion.from(TuplesKt.to("impression_duration",
                    String.valueOf(this.impressionDuration))));
        }

        return this.loader.getEventExtraProperties(adSpaceEventType).plus(properties);
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // A new load resets relocation and marks an impression pending; the impression starts
        // right after dispatch if the view is already attached.
        if (event.hasAnyTypeOf(AdSpaceEventType.LOADED)) {
            this.pendingImpression = true;
            this.relocate = false;
        }

        this.dispatchEvent(event);
        this.startImpressionIfReady();
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        this.observableSupport.removeObserver(observer);
    }

    @Override
    public void requestLoad(AdTargetConfig targetConfig) {
        // Clearing wasShown means a dispose before the next impression reports NOT_READY rather
        // than HIDDEN.
        this.wasShown = false;
        if (!this.pendingImpression) {
            this.loader.requestLoad();
        }
    }

    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        this.tracker.setCustomTrackingProperties(customTrackingProperties);
    }

    @Override
    public void showOn(AdTargetConfig targetConfig) {
        // Read before startImpressionIfReady clears the pending flag: with a loaded ad waiting,
        // the view is attached, the impression starts and no load is requested; without one, the
        // view is attached empty and a load is requested.
        boolean shouldLoad = !this.pendingImpression;
        ViewGroup target = this.getTargetGroup(targetConfig);
        if (target != null) {
            this.attachToGroup(target);
        }

        this.startImpressionIfReady();
        if (shouldLoad) {
            this.requestLoad(targetConfig);
        }
    }

    @Override
    public AdStatus status() {
        return this.loader.status();
    }

    @Override
    public void trackIntentionShow() {
        this.notify(this.createEvent(AdSpaceEventType.INTENTION_SHOW));
    }
}
