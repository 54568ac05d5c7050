/*
 * Abstract base for ad target configurations, holding mutable custom tracking properties. Its
 * setter rejects null, while the constructor leaves the null check to subclasses.
 */
package com.drabenex.ads.core.domain.space;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdTargetConfig {

   private CustomTrackingProperties customTrackingProperties;

   private AdTargetConfig(CustomTrackingProperties customTrackingProperties) {
      this.customTrackingProperties = customTrackingProperties;
   }

   public final CustomTrackingProperties getCustomTrackingProperties() {
      return this.customTrackingProperties;
   }

   public final void setCustomTrackingProperties(CustomTrackingProperties customTrackingProperties) {
      Intrinsics.checkParameterIsNotNull(customTrackingProperties, "<set-?>");
      this.customTrackingProperties = customTrackingProperties;
   }

   /**
    * Public entry used by the subclasses, which pass null for the marker; the marker is ignored
    * and only the tracking properties are stored.
    */
   public AdTargetConfig(CustomTrackingProperties customTrackingProperties, DefaultConstructorMarker marker) {
      this(customTrackingProperties);
   }
}
