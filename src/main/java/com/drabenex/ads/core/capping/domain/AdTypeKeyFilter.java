package com.drabenex.ads.core.capping.domain;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.m0.f_2;
import m.o_2;

/**
 * Keeps store entries whose key matches the ad type. Only the key is examined, never the value.
 */
final class AdTypeKeyFilter extends n_2 implements l_2 {
   final String adType;

   AdTypeKeyFilter(String adType) {
      super(1);
      this.adType = adType;
   }

   public final boolean matches(o_2<String, String> entry) {
      m_2.c(entry, "<name for destructuring parameter 0>");
      String key = (String)entry.a();
      return f_2.r(key, this.adType, false, 2, (Object)null);
   }

   @Override
   public Object invoke(Object entry) {
      return this.matches((o_2)entry);
   }
}
