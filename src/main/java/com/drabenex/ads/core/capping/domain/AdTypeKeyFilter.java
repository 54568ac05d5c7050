package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Pair;

/**
 * Keeps store entries whose key holds the ad type as one of its "|"-joined triggers. Only the key is
 * examined, never the value.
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
      return StringsKt.split(key, new String[]{"|"}, false, 0).contains(this.adType);
   }

   @Override
   public Object invoke(Object entry) {
      return this.matches((Pair)entry);
   }
}
