/*
 * Reports which app the user chose as a share target by sending one custom analytics event. The
 * package name is first mapped to a network name where known, and a referral is added when given.
 * The event key is static, and getSampledInfoKeys exposes it as a one-element array.
 */
package com.drabenex.preguntados.sharing.analytics;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoAttributes;

public final class DefaultSharingTracker implements SharingTracker {
   public static final DefaultSharingTracker.Companion Companion = new DefaultSharingTracker.Companion();
   /**
    * The only event key this tracker sends, and the only entry in the array getSampledInfoKeys
    * returns.
    */
   private static final PreguntadosUserInfoKey selectApplicationToShareEvent = new PreguntadosUserInfoKey("scl_share_selected_network");
   private final AnalyticsTracker analyticsTracker;

   @Override
   public void trackSelectedNetwork(String applicationName, String referral) {
      UserInfoAttributes attributes = new UserInfoAttributes();
      attributes.add("app_name", this.mapApplicationName(applicationName));
      // A null referral leaves the attribute out entirely, so the event then carries only
      // app_name.
      if (referral != null) {
         attributes.add("referral", referral);
      }

      this.analyticsTracker.trackCustomEvent(selectApplicationToShareEvent, attributes);
   }

   // Known package names are reported as their network name, others as they are.
   private final String mapApplicationName(String applicationName) {
      // The name must not be null, since a string switch on null throws NullPointerException; for
      // example, "com.facebook.lite" becomes "facebook" and "com.whatsapp" passes through
      // unchanged.
      switch (applicationName) {
         case "com.facebook.katana":
         case "com.facebook.lite":
            return "facebook";
         case "com.twitter.android":
            return "twitter";
         default:
            return applicationName;
      }
   }

   public static final PreguntadosUserInfoKey[] getSampledInfoKeys() {
      return Companion.getSampledInfoKeys();
   }

   public DefaultSharingTracker(AnalyticsTracker analyticsTracker) {
      this.analyticsTracker = analyticsTracker;
   }

   public static final class Companion {
      public final PreguntadosUserInfoKey[] getSampledInfoKeys() {
         // Each call allocates a new one-element array holding the shared static key.
         return new PreguntadosUserInfoKey[]{DefaultSharingTracker.selectApplicationToShareEvent};
      }

      private Companion() {
      }
   }
}
