/*
 * Gives full-screen ads a shared load and show flow, with subclasses supplying startLoad, showAd
 * and status. requestLoad opens a new lifecycle with a fresh id and a higher counter before
 * starting a load. notify uses LOADED and FAILED_LOAD to end loading and to record whether it
 * failed. showOn shows the ad when AVAILABLE, or emits FAILED_SHOW with a reason from that loading
 * state when UNAVAILABLE. Events go to the observers first and then to the tracker, whose custom
 * properties include the adapter and lifecycle keys.
 */
package com.drabenex.ads.core.space.infrastructure.adapter;

import android.app.Activity;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.AdTargetConfigKt;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.adapter.AdAdapter;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import java.util.Map;
import java.util.UUID;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class FullscreenAdAdapter implements Observable<AdSpaceEvent>, AdAdapter {
    private final AdAdapterConfiguration adConfig;
    private final Tracker tracker;
    private final boolean isDebug;
    private final ObservableSupport<AdSpaceEvent> observableSupport;
    private final String adapterId;
    /**
     * Replaced by each accepted requestLoad, so events of one load cycle share an id;
     * lifecycleCounter is 1 after the first load.
     */
    private UUID lifecycleId;
    /**
     * Set after showAd so the next requestLoad starts a new load even when the status is not
     * UNAVAILABLE.
     */
    private boolean wasShown;
    private boolean loading;
    private int lifecycleCounter;
    private boolean failedToLoad;

    public FullscreenAdAdapter(AdAdapterConfiguration adConfig, Tracker tracker, boolean isDebug) {
        this(adConfig, tracker, isDebug,
                new ObservableSupport<AdSpaceEvent>());
    }

    private FullscreenAdAdapter(AdAdapterConfiguration adConfig, Tracker tracker, boolean isDebug,
                                ObservableSupport<AdSpaceEvent> observableSupport) {
        this.adConfig = adConfig;
        this.tracker = tracker;
        this.isDebug = isDebug;
        this.observableSupport = observableSupport;

        String uuid = UUID.randomUUID().toString();
        this.adapterId = uuid;

        UUID uuidLifecycle = UUID.randomUUID();
        this.lifecycleId = uuidLifecycle;

        this.tracker.setCustomTrackingProperties(this.getAdapterProperties());
    }

        /**
         * Only FAILED_SHOW events passing through notify get reason mediator; the FAILED_SHOW
         * built in showOn bypasses notify and keeps its own reason.
         */
        private final AdSpaceEvent appendMediatorReason(AdSpaceEvent event) {
            AdSpaceEvent event1;
            if (event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.FAILED_SHOW})) {
                event1 = new AdSpaceEvent(event.getType(), event.getAdConfig(), event.getExtraTrackingProperties()
                        .plus(createReasonProperties("mediator")));
            } else {
                event1 = event;
            }

            return event1;
        }

        private final CustomTrackingProperties getAdapterProperties() {
            return new CustomTrackingProperties() {
                @Override
                public Map<String, Object> get() {
                    // get reads the fields on every call, so the lifecycle id and counter reflect
                    // the latest requestLoad, not the values at construction.
                    return MapsKt.mapOf(TuplesKt.to("adapter_id", adapterId),
                            TuplesKt.to("lifecycle_id", lifecycleId.toString()),
                            TuplesKt.to("lifecycle_counter", lifecycleCounter));
                }
            };
        }

        private final CustomTrackingProperties getFailureReasonProperties(AdSpaceEventType type) {
            // For FAILED_SHOW, a load in progress gives not_ready, a finished failed load gives
            // not_available, and anything else gives not_requested; e.g. loading false with
            // failedToLoad true yields not_available. Other types get empty properties.
            return this.isFailedShow(type) ? (this.loading ? this.createReasonProperties("not_ready") : (this.failedToLoad ? this.createReasonProperties("not_available") : this.createReasonProperties("not_requested"))) : CustomTrackingProperties.Companion.getEmptyTrackingProperties();
        }

        private final boolean isAvailable() {
            return this.status() == AdStatus.AVAILABLE;
        }

        private final boolean isFailedShow(AdSpaceEventType type) {
            return type == AdSpaceEventType.FAILED_SHOW;
        }

        private final boolean isUnavailable() {
            return this.status() == AdStatus.UNAVAILABLE;
        }

        private final void notifyStatus(AdStatus status) {
            if (status == AdStatus.AVAILABLE) {
                this.notify(this.createEvent(AdSpaceEventType.STATUS_READY));
            } else if (status == AdStatus.UNAVAILABLE) {
                this.notify(this.createEvent(AdSpaceEventType.STATUS_NOT_READY));
            }

        }

        private final CustomTrackingProperties createReasonProperties(final String reason) {
            return new CustomTrackingProperties() {
                @Override
                public Map<String, Object> get() {
                    return MapsKt.mapOf(TuplesKt.to("reason", reason));
                }
            };
        }



    // Debug mode defaults to off.
    public FullscreenAdAdapter(AdAdapterConfiguration adConfig, Tracker tracker) {
        this(adConfig, tracker, false);
    }

    protected final AdSpaceEvent createEvent(AdSpaceEventType type) {
        // Type properties from the subclass are attached when the event is created.
        return new AdSpaceEvent(type, this.getAdConfig(), this.getEventExtraProperties(type));
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        this.observableSupport.addObserver(observer);
    }

    /**
     * Subclasses override this to add properties per event type; the default adds none.
     */
    protected CustomTrackingProperties getTypeProperties(AdSpaceEventType adSpaceEventType) {
        return CustomTrackingProperties.Companion.getEmptyTrackingProperties();
    }

    @Override
    public void clearObservers() {
        this.observableSupport.clearObservers();
    }

    @Override
    public AdAdapterConfiguration getAdConfig() {
        return this.adConfig;
    }

    @Override
    public final CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        return this.getTypeProperties(adSpaceEventType);
    }

    protected abstract void startLoad(Activity activity);

    public final boolean isDebug() {
        return this.isDebug;
    }

    protected abstract void showAd(Activity activity);

    @Override
    public void notify(AdSpaceEvent event) {
        // A finished load, successful or not, ends loading; failedToLoad then feeds the
        // FAILED_SHOW reason.
        if (event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD})) {
            this.loading = false;
            this.failedToLoad = event.has(AdSpaceEventType.FAILED_LOAD);
        }

        event = this.appendMediatorReason(event);
        this.observableSupport.notify(event);
        this.tracker.notify(event);
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        this.observableSupport.removeObserver(observer);
    }

    @Override
    public final void requestLoad(AdTargetConfig targetConfig) {
        // Example: after a show, the first call sets loading, raises the counter from 1 to 2 under
        // a new id and emits REQUESTED; a second call before LOADED or FAILED_LOAD does nothing.
        boolean status = this.isUnavailable();
        boolean wasShown = this.wasShown;
        if (status || wasShown) {
            if (!this.loading) {
                this.loading = true;
                this.wasShown = false;
                UUID uuid = UUID.randomUUID();
                this.lifecycleId = uuid;
                this.lifecycleCounter = this.lifecycleCounter + 1;
                this.notify(this.createEvent(AdSpaceEventType.REQUESTED));
                // The target config must provide an Activity; without one a NullPointerException
                // is thrown after REQUESTED is sent.
                Activity activity = AdTargetConfigKt.getActivity(targetConfig);
                if (activity == null) {
                    throw new NullPointerException();
                } else {
                    this.startLoad(activity);
                }
            }
        }
    }

    @Override
    public AdStatus requestStatus() {
        AdStatus status = this.status();
        this.notifyStatus(status);
        return status;
    }

    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        CustomTrackingProperties adapterProperties = this.getAdapterProperties();
        // The adapter keys are merged with the caller's properties so the tracker keeps reporting
        // the adapter and lifecycle ids.
        this.tracker.setCustomTrackingProperties(adapterProperties.plus(customTrackingProperties));
    }

    @Override
    public final void showOn(AdTargetConfig targetConfig) {
        // INTENTION_SHOW is sent on every call; a status other than AVAILABLE or UNAVAILABLE then
        // produces no further event.
        this.notify(this.createEvent(AdSpaceEventType.INTENTION_SHOW));
        AdSpaceEvent event;
        if (this.isAvailable()) {
            Activity activity = AdTargetConfigKt.getActivity(targetConfig);
            if (activity == null) {
                throw new NullPointerException();
            }

            this.showAd(activity);
            this.wasShown = true;
        } else if (this.isUnavailable()) {
            event = new AdSpaceEvent(AdSpaceEventType.FAILED_SHOW, this.getAdConfig(),
                    this.getEventExtraProperties(AdSpaceEventType.FAILED_SHOW)
                            .plus(this.getFailureReasonProperties(AdSpaceEventType.FAILED_SHOW)));
            this.observableSupport.notify(event);
            this.tracker.notify(event);
        }

    }

    protected abstract AdStatus status();
}
