package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Pair;

/**
 * Keeps store entries whose key matches the ad type. Only the key is examined, never the value.
 */
final class AdTypeKeyFilter extends Lambda implements Function1 {
   final String adType;

   AdTypeKeyFilter(String adType) {
      super(1);
      this.adType = adType;
   }

   public final boolean matches(Pair<String, String> entry) {
      Intrinsics.checkParameterIsNotNull(entry, "<name for destructuring parameter 0>");
      String key = entry.getFirst();
      return StringsKt.contains(key, this.adType, false);
   }

   @Override
   public Object invoke(Object entry) {
      return this.matches((Pair)entry);
   }
}
