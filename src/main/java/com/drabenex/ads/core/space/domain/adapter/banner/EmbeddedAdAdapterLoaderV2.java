/*
 * Turns the network adapter's AdSpaceEvents into a LoaderStatus state machine and broadcasts each
 * status change to its own observers. The constructor subscribes the loader to the network
 * adapter, so notify feeds handleSpaceEvent, and every transition goes through updateStatus.
 * requestLoad, showAvailableAd, pause and resume are the outside entry points that drive loading,
 * attaching and reloading. Each load gets a fresh lifecycle id and a higher counter, and both are
 * added to every event's tracking properties.
 */
package com.drabenex.ads.core.space.domain.adapter.banner;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.AdTargetConfigKt;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.adapter.BannerViewHandler;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import java.util.UUID;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;

/**
 * Loader to consume AdSpaceEvents safely.
 */
public final class EmbeddedAdAdapterLoaderV2 implements Observable<LoaderStatus>, Observer<AdSpaceEvent> {
    private final BannerViewHandler bannerViewHandler;
    private final EmbeddedNetworkAdapter networkAdapter;
    private final ObservableSupport<LoaderStatus> observableSupport;
    /**
     * Replaced by startLoad on each load; the first id from the constructor is only reported
     * before any load starts.
     */
    private UUID lifecycleId;
    /**
     * Counts loads started by this instance: 0 before the first load, 1 after it, and so on.
     */
    private int lifecycleCounter;
    private LoaderStatus status;
    /**
     * Set by pause and cleared by attachAndShow or resume; it decides whether a LOADED arriving
     * while showing goes on to EFFECTIVE_SHOW.
     */
    private boolean isPaused;

    public EmbeddedAdAdapterLoaderV2(
            BannerViewHandler bannerViewHandler,
            EmbeddedNetworkAdapter networkAdapter,
            ObservableSupport<LoaderStatus> observableSupport) {
        this.bannerViewHandler = bannerViewHandler;
        this.networkAdapter = networkAdapter;
        this.observableSupport = observableSupport;
        this.networkAdapter.addObserver(this);
        this.lifecycleId = UUID.randomUUID();
        this.status = LoaderStatus.IDLE;
    }

    private void onAdLoaded() {
        // A load result counts only while a load is pending or a show is waiting; in IDLE,
        // FAILED_TO_LOAD, CLICKED or LOADED the event is dropped.
        switch (status) {
            case PREPARED_TO_SHOW:
            case EFFECTIVE_SHOW:
                // Passing through LOADED first lets observers record the load before the show,
                // e.g. PREPARED_TO_SHOW then LOADED then EFFECTIVE_SHOW when not paused.
                updateStatus(LoaderStatus.LOADED);

                if (!isPaused) {
                    updateStatus(LoaderStatus.EFFECTIVE_SHOW);
                }

                break;
            case PREBIDDING:
            case LOADING:
                updateStatus(LoaderStatus.LOADED);

                break;
            default:
                break;
        }
    }

    private void updateStatus(LoaderStatus newStatus) {
        // The field is set before observers are told, so any observer that reads status() during
        // the callback sees the new value.
        status = newStatus;
        observableSupport.notify(newStatus);
    }

    private void startLoad() {
        // The id is renewed before LOADING is published, so the request event already carries the
        // new lifecycle id and counter.
        lifecycleId = UUID.randomUUID();
        lifecycleCounter++;

        updateStatus(LoaderStatus.LOADING);
        networkAdapter.requestLoad();
    }

    /**
     * Attach the BannerView/WebView to the container that can handle the current ad, it's called
     * when we want to show ads.
     */
    private void attachAndShow() {
        isPaused = false;

        // Already showing, nothing to attach.
        if (status == LoaderStatus.EFFECTIVE_SHOW) return;

        bannerViewHandler.safeAttachAd();
        // Only a ready ad can be shown at once; any other state waits in PREPARED_TO_SHOW until
        // onAdLoaded completes the show.
        if (status == LoaderStatus.LOADED || status == LoaderStatus.CLICKED) {
            updateStatus(LoaderStatus.EFFECTIVE_SHOW);
        } else {
            updateStatus(LoaderStatus.PREPARED_TO_SHOW);
        }
    }

    private void handleSpaceEvent(AdSpaceEvent adSpaceEvent) {
        // The checks run in this order, so an event carrying several types is handled by the first
        // match, LOADED before FAILED_LOAD, PREBID and CLICK.
        if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.LOADED)) {
            onAdLoaded();
        } else if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.FAILED_LOAD)) {
            updateStatus(LoaderStatus.FAILED_TO_LOAD);
        } else if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.PREBID)) {
            // Notify the prebid but stay prepared to show if we already were.
            if (status == LoaderStatus.PREPARED_TO_SHOW) {
                // Passing through PREBIDDING and back keeps the prebid visible to observers while
                // a later LOADED still takes the show path in onAdLoaded.
                updateStatus(LoaderStatus.PREBIDDING);
                updateStatus(LoaderStatus.PREPARED_TO_SHOW);
            } else {
                updateStatus(LoaderStatus.PREBIDDING);
            }
        } else if (adSpaceEvent.hasAnyTypeOf(AdSpaceEventType.CLICK)) {
            updateStatus(LoaderStatus.CLICKED);
        }
    }

    @Override
    public void addObserver(Observer<LoaderStatus> observer) {
        observableSupport.addObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }

    public void destroy() {
        networkAdapter.destroy();
        // Observers get IDLE, which lets a later showAvailableAd start a new load.
        updateStatus(LoaderStatus.IDLE);
    }

    public AdAdapterConfiguration getAdConfiguration() {
        return networkAdapter.getAdConfiguration();
    }

    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        // Lifecycle values are added after the network adapter's own properties for the given
        // event type.
        CustomTrackingProperties lifecycleProperties =
                CustomTrackingProperties.Companion.from(
                        MapsKt.mapOf(TuplesKt.to("lifecycle_id", lifecycleId.toString()),
                                TuplesKt.to("lifecycle_counter", lifecycleCounter)));

        return networkAdapter
                .getEventExtraProperties(adSpaceEventType)
                .plus(lifecycleProperties);
    }

    public ObservableSupport<LoaderStatus> getObservableSupport() {
        return observableSupport;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        handleSpaceEvent(event);
    }

    public void pause() {
        networkAdapter.pause();
        // The status is left as is; only the flag changes, so resume can tell a show was
        // interrupted.
        isPaused = true;
    }

    @Override
    public void removeObserver(Observer<LoaderStatus> observer) {
        observableSupport.removeObserver(observer);
    }

    /**
     * Request the Child Network without attaching the BannerView/WebView. Ignored while loading or
     * prebidding.
     */
    public void requestLoad(AdTargetConfig adTargetConfig) {
        // Stops a second load from overlapping one still in progress; every other state, including
        // a showing ad, starts a new load.
        if (status == LoaderStatus.LOADING || status == LoaderStatus.PREBIDDING) {
            return;
        }

        // A new ad is created and handed to the banner handler before the load starts, so the load
        // result applies to that ad.
        bannerViewHandler.setCurrentAd(networkAdapter.createAd(AdTargetConfigKt.getApplicationContext(adTargetConfig)));
        startLoad();
    }

    public void resume() {
        networkAdapter.resume();

        // An ad that was showing when paused is reloaded, and the loader then marks itself
        // PREPARED_TO_SHOW so the new ad is shown once loaded.
        if (status == LoaderStatus.EFFECTIVE_SHOW && isPaused) {
            startLoad();
            updateStatus(LoaderStatus.PREPARED_TO_SHOW);
        }

        isPaused = false;
    }

    public void setCrashEventListener(Function1<? super String, Unit> listener) {
        bannerViewHandler.setRenderCrashEventListener(listener);
    }

    /**
     * Attach the BannerView/WebView to the container from [target] and calls [requestLoad] if needed.
     */
    public void showAvailableAd(AdTargetConfig target) {
        // The target is set first so that attachAndShow attaches to this container.
        bannerViewHandler.setCurrentTarget(target);

        switch (status) {
            // Only an empty or failed loader starts a load here; any other state reuses the ad it
            // already has.
            case FAILED_TO_LOAD:
            case IDLE:
                requestLoad(target);

                break;
            default:
                break;
        }

        attachAndShow();
    }

    public LoaderStatus status() {
        return status;
    }
}
