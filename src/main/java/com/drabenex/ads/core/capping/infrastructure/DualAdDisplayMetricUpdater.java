/*
 * Routes each ad space event to one of two updaters based on the configured ad type. Banner types
 * go to the embedded updater and every other type goes to the fullscreen one.
 */
package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.capping.action.NotifyAdShown;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DualAdDisplayMetricUpdater implements AdDisplayMetricsUpdater {
   private final EmbeddedAdDisplayMetricsUpdater embeddedAdDisplayMetricsUpdater;
   private final FullscreenAdDisplayMetricsUpdater fullscreenAdDisplayMetricsUpdater;

   public DualAdDisplayMetricUpdater(NotifyAdShown notifyAdShown) {
      Intrinsics.checkParameterIsNotNull(notifyAdShown, "notifyAdShown");
      // Both updaters are built with the same callback, so every shown ad reaches one
      // NotifyAdShown whichever route it takes.
      this.embeddedAdDisplayMetricsUpdater = new EmbeddedAdDisplayMetricsUpdater(notifyAdShown);
      this.fullscreenAdDisplayMetricsUpdater = new FullscreenAdDisplayMetricsUpdater(notifyAdShown);
   }

   @Override
   public void notify(AdSpaceEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      // Only a type that BANNER recognizes takes this branch; any other type string, including one
      // unknown to AdType, falls through to the fullscreen updater.
      if (AdType.BANNER.isType(event.getAdConfig().getType())) {
         this.embeddedAdDisplayMetricsUpdater.notify(event);
      } else {
         this.fullscreenAdDisplayMetricsUpdater.notify(event);
      }

   }
}
