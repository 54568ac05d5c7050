/*
 * Single-method callback taking an ad type string; DualAdDisplayMetricUpdater hands it to both
 * updaters.
 */
package com.drabenex.ads.core.capping.action;

public interface NotifyAdShown {
   void invoke(String adType);
}
