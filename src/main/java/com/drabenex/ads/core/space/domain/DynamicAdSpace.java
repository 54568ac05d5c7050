/*
 * Presents one stable AdSpace while the inner space behind it is replaced whenever the looked-up
 * configuration differs from the last one or the capping decision for it flips. preload, show and
 * status each call refreshSpace first, which disposes the old inner space and asks createSpace for
 * a new one when a reload is needed. Events from the inner space pass through a single relay to
 * the metrics updater and then to this space's observers, so observers added here survive reloads.
 * When there is no inner space, preload and show emit a failure event instead and status reports
 * DISABLED.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.capping.action.IsAdAllowed;
import com.drabenex.ads.core.capping.infrastructure.AdDisplayMetricsUpdater;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicAdSpace implements AdSpace, Observable<AdSpaceEvent> {
    private final Function0<AdSpaceConfiguration> getAdSpaceConfiguration;
    private final IsAdAllowed isAdAllowed;
    private final AdDisplayMetricsUpdater adDisplayMetricsUpdater;
    private final Function1<AdSpaceConfiguration, AdSpace> createSpace;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    /**
     * Only meaningful while lastConfiguration is non-null; reloadSpace leaves it untouched when no
     * configuration is found.
     */
    private boolean lastAllowedState;
    private AdSpaceConfiguration lastConfiguration;
    /**
     * Null when no configuration was found, the ad was not allowed, or the creator returned null.
     */
    private AdSpace adSpace;
    /**
     * The same relay instance is added to and removed from each inner space, so removeObserver
     * matches the object that was added.
     */
    private final Observer<AdSpaceEvent> originalAdSpaceObserver;

    private static final class SpaceEventRelay implements Observer<AdSpaceEvent> {
        private final DynamicAdSpace adSpace;

        public SpaceEventRelay(DynamicAdSpace adSpace) {
            Intrinsics.checkParameterIsNotNull(adSpace, "adSpace");
            this.adSpace = adSpace;
        }

        @Override
        public void notify(AdSpaceEvent event) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            DynamicAdSpace dynamicAdSpace = this.adSpace;
            // The metrics updater sees each relayed event before any observer of this space does.
            dynamicAdSpace.adDisplayMetricsUpdater.notify(event);
            dynamicAdSpace.observableSupport.notify(event);
        }
    }

    public DynamicAdSpace(
            Function0<AdSpaceConfiguration> getAdSpaceConfiguration,
            IsAdAllowed isAdAllowed,
            AdDisplayMetricsUpdater adDisplayMetricsUpdater,
            Function1<? super AdSpaceConfiguration, ? extends AdSpace> createSpace) {
        // Each instance gets its own ObservableSupport, and the private constructor builds the
        // first inner space immediately.
        this(getAdSpaceConfiguration, isAdAllowed, adDisplayMetricsUpdater, createSpace,
                new ObservableSupport<AdSpaceEvent>());
        Intrinsics.checkParameterIsNotNull(getAdSpaceConfiguration, "getAdSpaceConfiguration");
        Intrinsics.checkParameterIsNotNull(isAdAllowed, "isAdAllowed");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsUpdater, "adDisplayMetricsUpdater");
        Intrinsics.checkParameterIsNotNull(createSpace, "createSpace");
    }

    private DynamicAdSpace(Function0<AdSpaceConfiguration> getAdSpaceConfiguration,
            IsAdAllowed isAdAllowed,
            AdDisplayMetricsUpdater adDisplayMetricsUpdater,
            Function1<? super AdSpaceConfiguration, ? extends AdSpace> createSpace,
            ObservableSupport<AdSpaceEvent> observableSupport) {
        this.getAdSpaceConfiguration = getAdSpaceConfiguration;
        this.isAdAllowed = isAdAllowed;
        this.adDisplayMetricsUpdater = adDisplayMetricsUpdater;
        this.createSpace = (Function1<AdSpaceConfiguration, AdSpace>) createSpace;
        this.observableSupport = observableSupport;
        this.originalAdSpaceObserver = new SpaceEventRelay(this);
        // this.adSpace is still null here, so reloadSpace skips the dispose step on this first
        // call.
        this.adSpace = reloadSpace();
    }

    private boolean isAllowedStateChanged() {
        AdSpaceConfiguration adSpaceConfiguration = this.lastConfiguration;
        // Returns false when the last lookup found nothing, leaving that case to
        // isConfigurationChanged. Example: last state true, isAdAllowed now false, so this returns
        // true and the reload disposes the inner space and leaves adSpace null.
        return adSpaceConfiguration != null
                && isAdAllowed.invoke(adSpaceConfiguration) != this.lastAllowedState;
    }

    private boolean isConfigurationChanged() {
        // areEqual treats two nulls as equal, so a space whose configuration stays missing is not
        // rebuilt on every call. A reload calls the lookup again in reloadSpace.
        return !Intrinsics.areEqual(this.lastConfiguration, getAdSpaceConfiguration.invoke());
    }

    private AdSpace reloadSpace() {
        AdSpace adSpace = this.adSpace;
        if (adSpace != null) {
            // The relay is detached before dispose so events the old space emits while being
            // disposed are not forwarded.
            adSpace.removeObserver(this.originalAdSpaceObserver);
            adSpace.dispose();
        }
        AdSpaceConfiguration adSpaceConfiguration =
                getAdSpaceConfiguration.invoke();
        this.lastConfiguration = adSpaceConfiguration;
        if (adSpaceConfiguration == null) {
            return null;
        }
        this.lastAllowedState = isAdAllowed.invoke(adSpaceConfiguration);
        if (this.lastAllowedState) {
            AdSpace invoke = createSpace.invoke(adSpaceConfiguration);
            if (invoke == null) {
                return null;
            }
            invoke.addObserver(this.originalAdSpaceObserver);
            return invoke;
        }
        return null;
    }

    /**
     * Unlike relayed events, these reach only this space's observers and not the metrics updater.
     */
    private void emitEvent(AdSpaceEventType type) {
        observableSupport.notify(new AdSpaceEvent(type,
                new AdSpaceConfiguration("", "", "", "", kotlin.collections.MapsKt.emptyMap()),
                null, 4, null));
    }

    private boolean needsReload() {
        // Short-circuits: the capping check runs only when the configuration is unchanged.
        return isConfigurationChanged() || isAllowedStateChanged();
    }

    private void refreshSpace() {
        if (needsReload()) {
            adSpace = reloadSpace();
        }
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observableSupport.addObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }

    @Override
    public void dispose() {
        AdSpace adSpace = this.adSpace;
        if (adSpace != null) {
            adSpace.dispose();
        }
    }

    @Override
    public void preload() {
        refreshSpace();
        AdSpace adSpace = this.adSpace;
        if (adSpace != null) {
            adSpace.preload();
        } else {
            emitEvent(AdSpaceEventType.FAILED_LOAD);
        }
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observableSupport.removeObserver(observer);
    }

    @Override
    public void show() {
        refreshSpace();
        AdSpace adSpace = this.adSpace;
        if (adSpace != null) {
            adSpace.show();
        } else {
            emitEvent(AdSpaceEventType.FAILED_SHOW);
        }
    }

    @Override
    public AdStatus status() {
        refreshSpace();
        AdSpace adSpace = this.adSpace;
        AdStatus status = adSpace != null ? adSpace.status() : null;
        // Falls back to DISABLED both when there is no inner space and when the inner space
        // reports a null status.
        return status != null ? status : AdStatus.DISABLED;
    }

    // The interface's default bodies, as a Kotlin implementer would get them.
    @Override
    public void trackOpportunity() {
        AdSpace.DefaultImpls.trackOpportunity(this);
    }

    @Override
    public void update(AppCustomTrackingProperties trackingProperties) {
        AdSpace.DefaultImpls.update(this, trackingProperties);
    }
}
