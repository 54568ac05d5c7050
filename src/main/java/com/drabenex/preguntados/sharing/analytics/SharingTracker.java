/*
 * Records which app a user picked to share to, along with a referral.
 */
package com.drabenex.preguntados.sharing.analytics;

public interface SharingTracker {
   void trackSelectedNetwork(String applicationName, String referral);
}
