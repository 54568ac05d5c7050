/*
 * Base for fullscreen ad adapters that turns load and show calls into AdSpaceEvents and sends each
 * one first to the tracker, then to registered observers. Subclasses supply startLoading, show and
 * the status that the state checks read, and they report outcomes back through notify. requestLoad
 * and the LOADED or FAILED_LOAD events drive the loading and failedToLoad flags, which notify
 * later reads to attach a reason to FAILED_SHOW events.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.domain.space.tracking.Tracker;
import com.drabenex.ads.core.utils.Observable;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.util.Map;
import java.util.UUID;

public abstract class FullscreenAdAdapter implements Observable<AdSpaceEvent>, AdAdapter{

  private final String adapterId;
  private final AdAdapterConfiguration adConfig;
  private final Tracker tracker;
  /**
   * Set from the last LOADED or FAILED_LOAD event, and true only when that event was FAILED_LOAD.
   */
  private boolean failedToLoad;
  private final boolean isDebug;
  /**
   * True from an accepted requestLoad until the next LOADED or FAILED_LOAD event is notified.
   */
  private boolean loading;
  private UUID lifecycleId;
  private final ObservableSupport<AdSpaceEvent> observableSupport;
   protected abstract void startLoading();
   protected abstract void show();
   private final CustomTrackingProperties reasonProperties(final String reason) {
      return (CustomTrackingProperties)(new CustomTrackingProperties() {
         @Override
         public Map<String, Object> get() {
            return MapsKt.mapOf(TuplesKt.to("reason", reason));
         }
      });
   }
   private final boolean isFailedShow(AdSpaceEventType type) {
      return type == AdSpaceEventType.FAILED_SHOW;
   }
   // Attaches the reason of a failed show to FAILED_SHOW events.
   private final AdSpaceEvent withShowFailureReason(AdSpaceEvent event) {
      AdSpaceEventType type = event.getType();
      if(event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.FAILED_SHOW})) {
         // The reason comes from the adapter's state at notify time, after the load flags have
         // been updated. It is added to the event's existing extra properties in a new event.
         event = new AdSpaceEvent(event.getType(), event.getAdConfig(), event.getExtraTrackingProperties().plus(this.getFailureReasonProperties(type)));
      }
      return event;
   }
   @Override public void addObserver(Observer<AdSpaceEvent> observer) {
      Intrinsics.checkParameterIsNotNull(observer, "observer");
      this.observableSupport.addObserver(observer);
   }
   @Override public void clearObservers() {
      this.observableSupport.clearObservers();
   }
   private final CustomTrackingProperties getAdapterProperties() {
      return (CustomTrackingProperties)(new CustomTrackingProperties() {
         @Override
         public Map<String, Object> get() {
            // get() reads both fields each time it runs, so the properties held by the tracker
            // reflect the lifecycle id set by the latest requestLoad without being set again.
            return MapsKt.mapOf(TuplesKt.to("adapter_id", FullscreenAdAdapter.this.adapterId), TuplesKt.to("lifecycle_id", FullscreenAdAdapter.this.lifecycleId.toString()));
         }
      });
   }
   /**
    * Hook for subclasses to add properties per event type, and the default adds none. createEvent
    * reaches it through the final getEventExtraProperties.
    */
   protected CustomTrackingProperties getExtraTrackingProperties(AdSpaceEventType adSpaceEventType) {
      Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
      return CustomTrackingProperties.Companion.getEmptyTrackingProperties();
   }
   @Override public AdAdapterConfiguration getAdConfig() {
      return this.adConfig;
   }
   @Override public final CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType) {
      Intrinsics.checkParameterIsNotNull(adSpaceEventType, "adSpaceEventType");
      return this.getExtraTrackingProperties(adSpaceEventType);
   }
   private final CustomTrackingProperties getFailureReasonProperties(AdSpaceEventType type) {
      CustomTrackingProperties properties;
      if(!this.isFailedShow(type)) {
         properties = CustomTrackingProperties.Companion.getEmptyTrackingProperties();
      } else {
         // Reasons in priority order: a FAILED_SHOW while the ad is AVAILABLE gives mediator.
         // Otherwise a running load gives not_ready, a failed last load gives not_available, and
         // anything else, including the state after a successful load, gives not_requested. For
         // example, showOn after a FAILED_LOAD event, with the status UNAVAILABLE, yields
         // not_available.
         if(this.isAvailable()) {
            String reason = "mediator";
            properties = this.reasonProperties(reason);
         } else {
            boolean stillLoading = this.loading;
            if(stillLoading) {
               String reason = "not_ready";
               properties = this.reasonProperties(reason);
            } else {
               boolean loadFailed = this.failedToLoad;
               if(loadFailed) {
                  String reason = "not_available";
                  properties = this.reasonProperties(reason);
               } else {
                  String reason = "not_requested";
                  properties = this.reasonProperties(reason);
               }
            }
         }
      }

      return properties;
   }
   private final boolean isAvailable() {
      return this.status() == AdStatus.AVAILABLE;
   }
   public final boolean isDebug() {
      return this.isDebug;
   }
   private final boolean isUnavailable() {
      return this.status() == AdStatus.UNAVAILABLE;
   }
   @Override public void notify(AdSpaceEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      // LOADED and FAILED_LOAD end the current load, and failedToLoad keeps which of the two it
      // was until the next such event. The tracker then sees the event before the observers do.
      if(event.hasAnyTypeOf( new AdSpaceEventType[]{AdSpaceEventType.LOADED, AdSpaceEventType.FAILED_LOAD})) {
         this.loading = false;
         this.failedToLoad = event.has(AdSpaceEventType.FAILED_LOAD);
      }

      event = this.withShowFailureReason(event);
      this.tracker.notify(event);
      this.observableSupport.notify(event);
   }
   protected final AdSpaceEvent createEvent(AdSpaceEventType type) {
      Intrinsics.checkParameterIsNotNull(type, "type");
      return new AdSpaceEvent(type, this.getAdConfig(), this.getEventExtraProperties(type));
   }
   @Override public void removeObserver(Observer<AdSpaceEvent> observer) {
      Intrinsics.checkParameterIsNotNull(observer, "observer");
      this.observableSupport.removeObserver(observer);
   }
   @Override public final void requestLoad() {
      // Calls made while a load is running, or while the status is not UNAVAILABLE, do nothing, so
      // only one request is in flight at a time.
      if(this.isUnavailable() && !this.loading) {
         // loading is set before startLoading runs, so a LOADED or FAILED_LOAD notified
         // synchronously from it clears the flag instead of being overwritten afterwards.
         this.loading = true;
         UUID newLifecycleId = UUID.randomUUID();
         Intrinsics.checkExpressionValueIsNotNull(newLifecycleId, "UUID.randomUUID()");
         this.lifecycleId = newLifecycleId;
         // The new lifecycle id is in place before REQUESTED is sent, so tracker properties read
         // while handling that event already carry it.
         this.notify(this.createEvent(AdSpaceEventType.REQUESTED));
         this.startLoading();
      }

   }
   @Override public void setCustomProperties(CustomTrackingProperties customTrackingProperties) {
      Intrinsics.checkParameterIsNotNull(customTrackingProperties, "customTrackingProperties");
      // Replaces the tracker's properties with the adapter ids plus the given ones, where the
      // constructor had set the adapter ids alone.
      this.tracker.setCustomTrackingProperties(this.getAdapterProperties().plus(customTrackingProperties));
   }
   private FullscreenAdAdapter( AdAdapterConfiguration adConfig, Tracker tracker, boolean isDebug, ObservableSupport<AdSpaceEvent> observableSupport) {
      Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
      Intrinsics.checkParameterIsNotNull( tracker, "tracker");
      this.adConfig = adConfig;
      this.tracker = tracker;
      this.isDebug = isDebug;
      this.observableSupport = observableSupport;
      // adapterId stays fixed for the adapter's life, while the initial lifecycle id only lasts
      // until the first accepted requestLoad.
      String uuid = UUID.randomUUID().toString();
      Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
      this.adapterId = uuid;
      UUID initialLifecycleId = UUID.randomUUID();
      Intrinsics.checkExpressionValueIsNotNull(initialLifecycleId, "UUID.randomUUID()");
      this.lifecycleId = initialLifecycleId;
      this.tracker.setCustomTrackingProperties(this.getAdapterProperties());
   }
   public FullscreenAdAdapter( AdAdapterConfiguration adConfig, Tracker tracker, boolean isDebug) {
      this(adConfig, tracker, isDebug, new ObservableSupport<AdSpaceEvent>());
   }
   // Default-argument constructor: bit 4 of the mask selects the default for isDebug.
   public FullscreenAdAdapter( AdAdapterConfiguration adConfig,  Tracker tracker,  boolean isDebug, int defaultsMask,  DefaultConstructorMarker marker) {
      // Only the value 4 in the mask matters: with defaultsMask 4 or 6, isDebug becomes false
      // whatever was passed, and with 0 or 3 the passed value is kept.
      this(adConfig, tracker, (defaultsMask & 4) != 0 ? false : isDebug);
   }




   @Override
   public final void showOn( AdTargetConfig target) {
      Intrinsics.checkParameterIsNotNull(target, "target");
      // AVAILABLE sends INTENTION_SHOW before show() runs, and UNAVAILABLE reports FAILED_SHOW
      // with its reason. Any other status does nothing, and target is used only for the null
      // check.
      if(this.isAvailable()) {
         this.notify(this.createEvent(AdSpaceEventType.INTENTION_SHOW));
         this.show();
      } else if(this.isUnavailable()) {
         this.notify(this.createEvent(AdSpaceEventType.FAILED_SHOW));
      }

   }
}
