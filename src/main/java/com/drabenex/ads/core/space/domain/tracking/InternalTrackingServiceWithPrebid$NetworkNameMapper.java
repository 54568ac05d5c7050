/*
 * Maps an ad network status to its name; it is the mapping step that turns the filtered statuses
 * into the network name sets.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InternalTrackingServiceWithPrebid$NetworkNameMapper extends Lambda<String> implements Function1<AdNetworkStatus, String> {
   /**
    * Holds no state, so this one shared instance serves every call.
    */
   public static final InternalTrackingServiceWithPrebid$NetworkNameMapper INSTANCE = new InternalTrackingServiceWithPrebid$NetworkNameMapper();

   InternalTrackingServiceWithPrebid$NetworkNameMapper() {
      super(1);
   }

   @Override
   public final String invoke(AdNetworkStatus status) {
      return status.getName();
   }
}
