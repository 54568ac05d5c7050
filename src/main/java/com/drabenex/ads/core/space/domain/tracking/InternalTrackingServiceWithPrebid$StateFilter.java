/*
 * Predicate that holds one network state and accepts a status only when the status has that same
 * state.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkState;
import com.drabenex.ads.core.space.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the network statuses whose state equals the given one
 */
final class InternalTrackingServiceWithPrebid$StateFilter extends Lambda implements Function1 {
   final AdNetworkState filteredState;

   InternalTrackingServiceWithPrebid$StateFilter(AdNetworkState filteredState) {
      super(1);
      this.filteredState = filteredState;
   }

   public final boolean matches(AdNetworkStatus status) {
      // Uses reference comparison with ==, so a status matches only when it holds the very same
      // state object.
      return status.getState() == this.filteredState;
   }

   @Override
   public Object invoke(Object status) {
      // Casts the untyped argument, so any argument that is not an AdNetworkStatus fails with
      // ClassCastException.
      return this.matches((AdNetworkStatus) status);
   }
}
