package com.drabenex.ads.core.domain.capping.domain;

import f.g0.c.a_2;
import f.y;

public interface ResetPolicy {
    void check(long now, boolean scheduled, a_2<y> callback);
}
