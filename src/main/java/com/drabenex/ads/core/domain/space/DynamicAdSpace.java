/*
 * Wraps an inner AdSpace that is rebuilt on demand. Each call to preload, show or status first
 * compares the current configuration and the isAdAllowed result with those recorded at the last
 * rebuild, and rebuilds when either one differs. A rebuild detaches the relay observer from the
 * old space and disposes it, then creates a new space only when a configuration exists and is
 * allowed. Events from the inner space pass through the relay to the metrics updater and then to
 * this object's observers. When there is no inner space, preload and show report FAILED_LOAD or
 * FAILED_SHOW, and status reports DISABLED.
 */
package com.drabenex.ads.core.domain.space;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.capping.action.IsAdAllowed;
import com.drabenex.ads.core.domain.capping.infrastructure.AdDisplayMetricsUpdater;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicAdSpace implements AdSpace, Observable<AdSpaceEvent> {
    /**
     * The isAdAllowed result recorded at the last rebuild. It stays at its old value when the
     * supplier returned null at that rebuild.
     */
    private boolean lastAllowedState;
    private AdSpace adSpace;
    /**
     * The configuration read at the last rebuild; it may be null.
     */
    private AdSpaceConfiguration lastConfiguration;
    private final AdDisplayMetricsUpdater adDisplayMetricsUpdater;
    /**
     * The single relay instance, added to each new inner space and removed from the old one, so
     * events are relayed only once.
     */
    private final Observer<AdSpaceEvent> originalAdSpaceObserver;
    private final Function0<AdSpaceConfiguration> getAdSpaceConfiguration;
    private final IsAdAllowed isAdAllowed;
    private final Function1<AdSpaceConfiguration, AdSpace> createSpace;
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    private final boolean isAllowedStateChanged() {
        AdSpaceConfiguration config = this.lastConfiguration;
        // With no recorded configuration this returns false, and isAdAllowed is not called.
        return config != null && this.isAdAllowed.invoke(config) != this.lastAllowedState;
    }

    private final boolean isConfigurationChanged() {
        // The comparison uses equals on the configuration. A null before and a null now count as
        // unchanged.
        return !Intrinsics.areEqual(this.lastConfiguration, this.getAdSpaceConfiguration.invoke());
    }

    private final boolean needsRecreation() {
        // Short-circuits, so isAdAllowed is not called when the configuration has already changed.
        return this.isConfigurationChanged() || this.isAllowedStateChanged();
    }

    private final AdSpace recreateAdSpace() {
        AdSpace adSpace = this.adSpace;
        if(adSpace != null) {
            // The relay is removed before dispose, so events the old space fires while disposing
            // do not reach the metrics updater or this object's observers.
            adSpace.removeObserver(this.originalAdSpaceObserver);
            adSpace.dispose();
        }

        // The supplier is called again here instead of reusing the value read by needsRecreation,
        // so the two reads can differ.
        this.lastConfiguration = this.getAdSpaceConfiguration.invoke();
        AdSpaceConfiguration cfg = this.lastConfiguration;
        if(cfg != null) {
            this.lastAllowedState = isAdAllowed.invoke(cfg);
            if(this.lastAllowedState) {
                AdSpace space = this.createSpace.invoke(cfg);
                if(space != null) {
                    space.addObserver(this.originalAdSpaceObserver);
                }
                // createSpace may return null, and that null becomes the inner space.
                return space;
            }
        }
        // A null configuration, or a configuration that is not allowed, leaves no inner space.
        return null;
    }

    public DynamicAdSpace(Function0<AdSpaceConfiguration> getAdSpaceConfiguration, IsAdAllowed isAdAllowed, AdDisplayMetricsUpdater adDisplayMetricsUpdater, Function1<? super AdSpaceConfiguration, ? extends com.drabenex.ads.core.domain.space.AdSpace> createSpace) {
        // Delegates first, so the initial rebuild, including the calls to getAdSpaceConfiguration,
        // isAdAllowed and createSpace, runs before these null checks.
        this(getAdSpaceConfiguration, isAdAllowed, adDisplayMetricsUpdater, createSpace, new ObservableSupport());
        Intrinsics.checkParameterIsNotNull(getAdSpaceConfiguration, "getAdSpaceConfiguration");
        Intrinsics.checkParameterIsNotNull(isAdAllowed, "isAdAllowed");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsUpdater, "adDisplayMetricsUpdater");
        Intrinsics.checkParameterIsNotNull(createSpace, "createSpace");
    }

    private DynamicAdSpace(Function0<AdSpaceConfiguration> getAdSpaceConfiguration, IsAdAllowed isAdAllowed, AdDisplayMetricsUpdater adDisplayMetricsUpdater, Function1<? super AdSpaceConfiguration, ? extends AdSpace> createSpace, ObservableSupport<AdSpaceEvent> observableSupport) {
        this.observableSupport = observableSupport;
        // Must be set before recreateAdSpace runs on the last line, since that method adds this
        // observer to the new space.
        this.originalAdSpaceObserver = (Observer)(new DynamicAdSpace.AdSpaceEventRelay(this));
        this.getAdSpaceConfiguration = getAdSpaceConfiguration;
        this.isAdAllowed = isAdAllowed;
        this.adDisplayMetricsUpdater = adDisplayMetricsUpdater;
        this.createSpace = (Function1)createSpace;
        this.adSpace = this.recreateAdSpace();
    }

    private final void refreshAdSpace() {
        // Runs on every preload, show and status call, so each one reads the configuration at
        // least once.
        if(this.needsRecreation()) {
            this.adSpace = this.recreateAdSpace();
        }

    }

    private final void notifyEvent(AdSpaceEventType eventType) {
        // Mask 16 leaves the last configuration argument at its default value
        AdSpaceConfiguration emptyAdSpaceConfig = new AdSpaceConfiguration("", "", "", "", kotlin.collections.MapsKt.emptyMap());
        // This event goes only to this object's observers, not to the metrics updater. It carries
        // an empty configuration and the shared empty tracking properties.
        this.observableSupport.notify(new AdSpaceEvent(eventType, emptyAdSpaceConfig, com.drabenex.ads.core.domain.space.CustomTrackingProperties.emptyTrackingProperties));
    }

    public void dispose() {
        // The inner reference is kept after dispose, so a later call reuses the disposed space
        // unless the configuration or the allowed state has changed.
        AdSpace adSpace = this.adSpace;
        if(adSpace != null) {
            adSpace.dispose();
        }

    }

    public void preload() {
        this.refreshAdSpace();
        AdSpace adSpace = this.adSpace;
        if(adSpace != null) {
            adSpace.preload();
        } else {
            notifyEvent(AdSpaceEventType.FAILED_LOAD);
        }

    }

    public void show() {
        this.refreshAdSpace();
        AdSpace adSpace = this.adSpace;
        if(adSpace != null) {
            adSpace.show();
        } else {
            notifyEvent(AdSpaceEventType.FAILED_SHOW);
        }

    }

    public AdStatus status() {
        this.refreshAdSpace();
        AdSpace adSpace = this.adSpace;
        // A null inner space or a null status both fall back to DISABLED.
        AdStatus status = adSpace != null?adSpace.status():null;
        if(status == null) {
            status = AdStatus.DISABLED;
        }

        return status;
    }

    /**
     * These observer methods touch only this object's own list; the relay registered on the inner
     * space is not affected, even by clearObservers.
     */
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observableSupport.addObserver(observer);
    }

    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observableSupport.removeObserver(observer);
    }

    public void clearObservers() {
        observableSupport.clearObservers();
    }

    /**
     * Forwards each inner space event first to the metrics updater and then to this object's
     * observers, in that order.
     */
    private static final class AdSpaceEventRelay implements Observer<AdSpaceEvent> {
        private final DynamicAdSpace adSpace;

        public void notify(AdSpaceEvent event) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            this.adSpace.adDisplayMetricsUpdater.notify(event);
            this.adSpace.observableSupport.notify(event);
        }

        public AdSpaceEventRelay(DynamicAdSpace adSpace) {
            Intrinsics.checkParameterIsNotNull(adSpace, "adSpace");
            this.adSpace = adSpace;
        }
    }
}
