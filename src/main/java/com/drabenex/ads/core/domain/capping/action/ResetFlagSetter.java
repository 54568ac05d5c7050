package com.drabenex.ads.core.domain.capping.action;

import f.g0.c.a_2;
import f.g0.d.n;
import f.g0.d.w;
import f.y;

final class ResetFlagSetter extends n implements a_2 {
    final w reset;

    @Override
    public Object invoke() {
        markReset();
        return y.a;
    }

    public final void markReset() {
        reset.a = true;
    }

    ResetFlagSetter(w reset) {
        super(0);
        this.reset = reset;
    }
}
