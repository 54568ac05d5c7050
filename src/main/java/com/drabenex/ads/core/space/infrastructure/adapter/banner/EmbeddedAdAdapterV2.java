/*
 * Listens to one loader's status changes, maps each to AdSpaceEvents, and sends every event both
 * to a Tracker and to its own observers. Along the way it keeps per-adapter counts of loads and
 * impressions and times how long an ad stays visible, adding these to event properties. Calls such
 * as showOn, stop, resume and requestLoad are passed to the loader, usually with bookkeeping
 * before or after. Because the loader sets its status before notifying, this class can read
 * loader.status() from within its callbacks.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.banner;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.domain.adapter.banner.EmbeddedAdAdapterLoaderV2;
import com.drabenex.ads.core.space.domain.adapter.banner.IEmbeddedAdapterV2;
import com.drabenex.ads.core.space.domain.adapter.banner.LoaderStatus;
import com.drabenex.ads.core.space.domain.tracking.Tracker;
import com.drabenex.ads.core.utils.AdsUtil;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import java.util.UUID;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter that tracks and publishes the AdSpaceEvents of an EmbeddedAdAdapterLoaderV2.
 */
public class EmbeddedAdAdapterV2 implements IEmbeddedAdapterV2, Observable<AdSpaceEvent>, Observer<LoaderStatus> {
    private final Tracker tracker;
    private final EmbeddedAdAdapterLoaderV2 loader;
    private final ObservableSupport<AdSpaceEvent> observableSupport;

    /**
     * Reset to 0 on each LOADING and incremented on each EFFECTIVE_SHOW, so it counts the shows of
     * the current ad.
     */
    private int impressionCount;
    private long impressionDuration;
    /**
     * Start of the impression clock in epoch millis; 0 means not started.
     */
    private long impressionBeginning;
    /**
     * Incremented on both LOADED and FAILED_TO_LOAD, so it counts load results rather than
     * successes.
     */
    private int loadCount;
    private UUID adapterId;

    public EmbeddedAdAdapterV2(Tracker tracker,
                               EmbeddedAdAdapterLoaderV2 loader,
                               ObservableSupport<AdSpaceEvent> observableSupport) {
        super();

        this.tracker = tracker;
        this.loader = loader;
        this.observableSupport = observableSupport;
        // Registering here means every loader status change reaches notify for this adapter's
        // lifetime.
        this.loader.addObserver(this);
        // WebView render crashes from the banner handler are passed to the tracker with their
        // reason.
        this.loader.setCrashEventListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String reason) {
                tracker.notifyWebViewCrash(reason);
                return Unit.INSTANCE;
            }
        });
        this.adapterId = UUID.randomUUID();
    }

    private AdSpaceEvent createEvent(AdSpaceEventType type) {
        // Properties come from both the loader and this adapter for the same type, so each event
        // has the lifecycle, adapter and per-type values.
        return new AdSpaceEvent(type, getAdConfig(), loader.getEventExtraProperties(type).plus(getEventExtraProperties(type)));
    }

    private void recordImpression() {
        impressionCount++;
        // 0 means the impression clock hasn't started. Shows after a reload keep the first start
        // time until showOn or a hide clears it.
        if (impressionBeginning == 0L) {
            impressionBeginning = System.currentTimeMillis();
        }
    }

    private CustomTrackingProperties buildTypeProperties(AdSpaceEventType type) {
        if (type == AdSpaceEventType.IMPRESSION) {
            // Reads the count after recordImpression has run, so the first show of an ad reports
            // impression_number 1.
            return CustomTrackingProperties.Companion.from(TuplesKt.to("impression_number", impressionCount));
        } else if (type == AdSpaceEventType.LOADED || type == AdSpaceEventType.FAILED_LOAD) {
            return CustomTrackingProperties.Companion.from(TuplesKt.to("load_number", loadCount));
        } else if (type == AdSpaceEventType.HIDDEN && impressionDuration > 0) {
            return CustomTrackingProperties.Companion.from(TuplesKt.to("impression_duration", String.valueOf(impressionDuration)));
        }

        return null;
    }

    private void publishEvent(AdSpaceEvent event) {
        tracker.notify(event);
        observableSupport.notify(event);
    }

    private void recordHidden() {
        if (loader.status() == LoaderStatus.EFFECTIVE_SHOW) {
            // Duration is measured only if the ad is really showing; the clock is then cleared so
            // the next show starts a fresh measurement.
            impressionDuration = AdsUtil.getMillis(System.currentTimeMillis() - impressionBeginning);
            impressionBeginning = 0L;
            publishEvent(createEvent(AdSpaceEventType.HIDDEN));
        } else {
            // Stopping before anything is visible reports NOT_READY and leaves the duration from
            // the previous hide in place.
            publishEvent(createEvent(AdSpaceEventType.NOT_READY));
        }
    }

    @Override
    public void addObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.addObserver(observer);
    }

    @Override
    public void clearObservers() {
        observableSupport.clearObservers();
    }

    @Override
    public void destroy() {
        loader.destroy();
    }

    @Override
    public AdAdapterConfiguration getAdConfig() {
        return loader.getAdConfiguration();
    }

    @Override
    public CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
        // adapter_id is fixed for this instance, so it ties together all events from one adapter.
        CustomTrackingProperties adapterProperties = CustomTrackingProperties.Companion.from(
                TuplesKt.to("adapter_id", adapterId.toString())
        );
        CustomTrackingProperties typedProperties = buildTypeProperties(adSpaceEventType);
        if (typedProperties != null) {
            adapterProperties = adapterProperties.plus(typedProperties);
        }

        return loader.getEventExtraProperties(adSpaceEventType).plus(adapterProperties);
    }

    @Override
    public void notify(LoaderStatus event) {
        switch (event) {
            case FAILED_TO_LOAD:
                // The count is raised before publishing, so the first load result reports
                // load_number 1.
                loadCount++;
                publishEvent(createEvent(AdSpaceEventType.FAILED_LOAD));
                break;
            case LOADED:
                loadCount++;
                publishEvent(createEvent(AdSpaceEventType.LOADED));
                break;
            case LOADING:
                publishEvent(createEvent(AdSpaceEventType.REQUESTED));
                // REQUESTED is published before the reset; it carries no impression count, and the
                // next SHOW starts again at 1.
                impressionCount = 0;
                break;
            case EFFECTIVE_SHOW:
                // The count and clock are updated before SHOW and IMPRESSION are built, so both
                // events see the new values.
                recordImpression();
                publishEvent(createEvent(AdSpaceEventType.SHOW));
                publishEvent(createEvent(AdSpaceEventType.IMPRESSION));
                break;
            case CLICKED:
                publishEvent(createEvent(AdSpaceEventType.CLICK));
                break;
            case PREBIDDING:
                publishEvent(createEvent(AdSpaceEventType.PREBID));
                break;
            default:
                break;
        }
    }

    @Override
    public void removeObserver(Observer<AdSpaceEvent> observer) {
        observableSupport.removeObserver(observer);
    }

    @Override
    public void requestLoad(AdTargetConfig targetConfig) {
        loader.requestLoad(targetConfig);
    }

    @Override
    public AdStatus requestStatus() {
        // FAILED_TO_LOAD, PREPARED_TO_SHOW, LOADED, CLICKED and EFFECTIVE_SHOW all count as
        // AVAILABLE.
        switch(loader.status()) {
            case IDLE:
            case LOADING:
            case PREBIDDING:
                return AdStatus.UNAVAILABLE;
            default:
                return AdStatus.AVAILABLE;
        }
    }

    @Override
    public void resume() {
        loader.resume();
        // The clock restarts only if the loader still reports EFFECTIVE_SHOW after its own resume
        // handling.
        if (loader.status() == LoaderStatus.EFFECTIVE_SHOW) {
            impressionBeginning = System.currentTimeMillis();
        }
    }

    @Override
    public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
        tracker.setCustomTrackingProperties(customTrackingProperties);
    }

    @Override
    public void showOn(AdTargetConfig targetConfig) {
        // A show already under way or waiting is left alone, so repeat calls publish no extra
        // INTENTION_SHOW.
        switch (loader.status()) {
            case EFFECTIVE_SHOW:
            case PREPARED_TO_SHOW:
                break;
            default:
                impressionBeginning = 0L;
                // The clock is cleared and the intention is published before the loader acts, so
                // INTENTION_SHOW comes before any REQUESTED or SHOW it triggers.
                publishEvent(createEvent(AdSpaceEventType.INTENTION_SHOW));
                loader.showAvailableAd(targetConfig);
                break;
        }
    }

    @Override
    public void stop() {
        // The hide is recorded first, while the loader status still shows whether the ad was
        // visible.
        recordHidden();
        loader.pause();
    }
}
