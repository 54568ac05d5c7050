package com.drabenex.ads.core.capping.domain;

import m.f0.c.a;
import m.y;

public interface ResetPolicy {
   /**
    * onReset is the hook through which callers learn a reset happened.
    */
   void check(long now, boolean enabled, a<y> onReset);
}
