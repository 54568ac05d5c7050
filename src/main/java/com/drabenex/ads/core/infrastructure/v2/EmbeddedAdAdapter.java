/*
 * Base class for adapters that wrap the Android view showing one embedded ad. Subclasses implement
 * loading and disposal and mark completion through the loaded flag, which readiness reports by
 * default. attachView moves the view into a container and notifies observers: RELOCATED when the
 * view leaves an old parent, then SHOW once it is added. loadedAdWasShown sends IMPRESSION. Each
 * event carries this adapter's configuration and goes out through its own observer support.
 */
package com.drabenex.ads.core.infrastructure.v2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.utils.Observable;
import com.drabenex.utils.ObservableSupport;
import com.drabenex.utils.Observer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EmbeddedAdAdapter<T extends View> implements Observable<AdSpaceEvent> {
    private final T view;
    private final AdSpaceConfiguration adConfig;
    private final boolean debug;
    
    /**
     * Each adapter gets its own instance from the public constructor, so observers are never
     * shared between adapters.
     */
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    public final boolean getLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isReady() {
        return this.loaded;
    }

    public void notify(AdSpaceEvent adSpaceEvent) {
        this.observableSupport.notify(adSpaceEvent);
    }

    public abstract void requestLoad();

    public final T getView() {
        return this.view;
    }


    private EmbeddedAdAdapter(T view, AdSpaceConfiguration adConfig, boolean debug, ObservableSupport<AdSpaceEvent> observableSupport) {
        this.view = view;
        this.adConfig = adConfig;
        this.debug = debug;

        this.observableSupport = observableSupport;
    }

    public final AdSpaceConfiguration getAdConfig() {
        return this.adConfig;
    }


    protected final AdSpaceEvent createEvent(AdSpaceEventType type) {
        // Events carry empty tracking properties. Any subclass extras reach tracking through the
        // factory's tracker, not through these events.
        return new AdSpaceEvent(type, this.adConfig, com.drabenex.ads.core.domain.space.CustomTrackingProperties.emptyTrackingProperties);
    }

    public final boolean isDebug() {
        return this.debug;
    }



    /**
     * Does nothing if the view is already a child of the target, so repeated calls send no extra
     * events. The view must leave its old parent first, because Android refuses to add a view that
     * still has a parent.
     */
    public final void attachView(ViewGroup target) {
        if (!isAttachedTo(target)) {
            detachFromParent();
            // Clears the target, so any views already in it, including another ad, are removed
            // before this view goes in.
            prepareContainer(target);
            target.addView(this.view, createLayoutParams());
            notifyShow();
        }
    }

    public abstract void dispose();

    /**
     * Any override sets the size of the ad view inside the container.
     */
    protected ViewGroup.LayoutParams createLayoutParams() {
        // Full parent width and a height of 50 dp, for example 100 px at density 2.0.
        // Subclasses override this for other sizes.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50));
    }

    /**
     * Uses the system display density and truncates toward zero, for example 50 dp at density 1.33
     * gives 66.5 and then 66 px.
     */
    private final int dpToPx(int dp) {
        Resources system = Resources.getSystem();
        return (int) (((float) dp) * system.getDisplayMetrics().density);
    }

    private final void notifyShow() {
        notify(createEvent(AdSpaceEventType.SHOW));
    }

    private final boolean isAttachedTo(ViewGroup target) {
        return this.view.getParent() == target;
    }

    private final void prepareContainer(ViewGroup container) {
        container.removeAllViews();
        // A container that has no layout params yet, for example one not added to a parent, is
        // left unsized. Otherwise it is set to wrap its height around the ad and to fill the
        // width.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams layoutParams2 = container.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        container.requestLayout();
    }

    private final void detachFromParent() {
        ViewParent parent = this.view.getParent();
        // The instanceof test already rules out null. RELOCATED is sent only when the view really
        // had a ViewGroup parent, so a first attach sends only SHOW.
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.view);
            notify(createEvent(AdSpaceEventType.RELOCATED));
        }
    }

    /**
     * Subclasses override this to add tracking keys. The factory merges them over the target's
     * properties, so on a clash these values win.
     */
    public CustomTrackingProperties getExtraProperties() {
        return CustomTrackingProperties.Companion.getEmptyTrackingProperties();
    }

    public final void loadedAdWasShown() {
        notify(createEvent(AdSpaceEventType.IMPRESSION));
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
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        this.observableSupport.removeObserver(observer);
    }

    public EmbeddedAdAdapter(T view, AdSpaceConfiguration adConfig, boolean debug) {

        this(view, adConfig, debug, new ObservableSupport<AdSpaceEvent>());
    }

    // Default-argument constructor: bit 4 of the mask selects the default (false) for debug.
    public EmbeddedAdAdapter(View view, AdSpaceConfiguration adConfig,
               boolean debug, int generateEvents, DefaultConstructorMarker defaultConstructorMarker) {
        this((T) view, adConfig, (generateEvents & 4) != 0 ? false : debug);
    }

    /**
     * Starts false, so isReady reports false until a subclass calls setLoaded(true).
     */
    private boolean loaded = false;
}
