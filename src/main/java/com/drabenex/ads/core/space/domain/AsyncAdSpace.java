/*
 * Stands in for a real ad space that can only be built once a module reports it is initialized.
 * Calls made before that point record a pending show or preload, and status reports UNAVAILABLE.
 * Once the module is initialized, the first call that needs the real space creates it through
 * createSpace and subscribes a forwarder, so the real space's events reach this object's own
 * observers. resolvePendingActions then replays the recorded show and preload, and show or preload
 * emit a failure event whenever no real space exists at call time.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AsyncAdSpace implements AdSpace, Observable<AdSpaceEvent> {

    /**
     * Subscribed to the real space when it is created. It republishes every event through
     * observableSupport, so observers added before creation still receive them.
     */
    private final Observer<AdSpaceEvent> originalAdSpaceObserver;
    private final Function0<Boolean> moduleInitialized;
    private final Function0<AdSpace> createSpace;
    private final AdSpaceType type;

    /**
     * Set only while the module is not initialized, and cleared by dispose and by
     * resolvePendingActions.
     */
    private boolean pendingShow;
    private boolean pendingPreload;
    private AdSpace adSpace;

    private final ObservableSupport<AdSpaceEvent> observableSupport;

    public AsyncAdSpace(Function0<Boolean> moduleInitialized, Function0<? extends AdSpace> createSpace, AdSpaceType type) {
        this(moduleInitialized, createSpace, type, new ObservableSupport<AdSpaceEvent>());
    }

    @SuppressWarnings("unchecked")
    private AsyncAdSpace(Function0<Boolean> moduleInitialized, Function0<? extends AdSpace> createSpace,
                         AdSpaceType type, ObservableSupport<AdSpaceEvent> observableSupport) {
        this.moduleInitialized = moduleInitialized;
        this.createSpace = (Function0<AdSpace>) createSpace;
        this.type = type;
        this.observableSupport = observableSupport;

        originalAdSpaceObserver = new AdSpaceEventForwarder(this);

        // If the module is already initialized, the real space is built eagerly in the
        // constructor.
        if (this.moduleInitialized.invoke()) {
            ensureSpaceCreated();
        }
    }

    private static final class AdSpaceEventForwarder implements Observer<AdSpaceEvent> {

        private final AsyncAdSpace asyncAdSpace;

        public AdSpaceEventForwarder(AsyncAdSpace asyncAdSpace) {
            this.asyncAdSpace = asyncAdSpace;
        }

        @Override
        public void notify(AdSpaceEvent event) {
            asyncAdSpace.observableSupport.notify(event);
        }
    }

    private void emitEvent(AdSpaceEventType error) {
        // Default-argument constructors: trailing parameters left to their default values
        AdSpaceConfiguration adSpaceConfiguration = new AdSpaceConfiguration("", "", "", "", kotlin.collections.MapsKt.emptyMap());
        // Events raised by the wrapper itself carry an empty configuration and empty tracking
        // properties.
        AdSpaceEvent event = new AdSpaceEvent(error, adSpaceConfiguration, com.drabenex.ads.core.space.domain.CustomTrackingProperties.Companion.getEmptyTrackingProperties());
        observableSupport.notify(event);
    }

    @Override
    public void preload() {
        // Before initialization this records the preload, and because no real space exists yet,
        // the check below also emits FAILED_LOAD. Observers therefore see a failure even though
        // the preload is replayed later.
        whenModuleReady(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                pendingPreload = true;
                return Unit.INSTANCE;
            }
        });
        if (adSpace != null) {
            adSpace.preload();
        } else {
            emitEvent(AdSpaceEventType.FAILED_LOAD);
        }
    }

    @Override
    public AdStatus status() {
        if (moduleInitialized.invoke()) {
            ensureSpaceCreated();
            AdStatus adStatus = null;
            if (adSpace != null) {
                adStatus = adSpace.status();
            }

            // A missing real space (createSpace returned null) and a null status both map to
            // DISABLED.
            return adStatus == null ? AdStatus.DISABLED : adStatus;
        } else {
            return AdStatus.UNAVAILABLE;
        }
    }

    @Override
    public void show() {
        whenModuleReady(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // A fullscreen show requested early sets the flag to false and is never replayed,
                // while an early embedded show is remembered. In both cases FAILED_SHOW follows
                // when no space exists.
                pendingShow = type != AdSpaceType.FULLSCREEN;
                return Unit.INSTANCE;
            }
        });
        if (adSpace != null) {
            adSpace.show();
        } else {
            emitEvent(AdSpaceEventType.FAILED_SHOW);
        }
    }

    @Override
    public void dispose() {
        // Clearing the flags makes a later resolvePendingActions do nothing. The real space, if
        // any, is disposed but not released, so later calls still reach it.
        pendingShow = false;
        pendingPreload = false;
        if (adSpace != null) {
            adSpace.dispose();
        }
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.removeObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }

    private void ensureSpaceCreated() {
        // A null result from createSpace leaves adSpace null, so creation is retried on the next
        // call that needs a space.
        if (adSpace == null) {
            AdSpace createdSpace = createSpace.invoke();
            if (createdSpace != null) {
                createdSpace.addObserver(originalAdSpaceObserver);
            }

            adSpace = createdSpace;
        }
    }

    /**
     * Runs the action only while the module is not initialized; otherwise it only makes sure the
     * real space exists.
     */
    private void whenModuleReady(Function0<Unit> action) {
        if (moduleInitialized.invoke()) {
            ensureSpaceCreated();
        } else {
            action.invoke();
        }
    }

    public void resolvePendingActions() {
        // Returns early, leaving the flags intact for a later call, until the module is
        // initialized.
        if (!moduleInitialized.invoke()) {
            return;
        }

        // When both are pending, show is replayed before preload.
        if (pendingShow) {
            pendingShow = false;
            ensureSpaceCreated();
            if (adSpace != null) {
                adSpace.show();
            }
        }
        if (pendingPreload) {
            pendingPreload = false;
            ensureSpaceCreated();
            if (adSpace != null) {
                adSpace.preload();
            }
        }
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
