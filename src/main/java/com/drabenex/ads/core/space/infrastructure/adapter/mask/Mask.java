package com.drabenex.ads.core.space.infrastructure.adapter.mask;

import m.f0.c.a;
import m.y;

/**
 * A full-screen cover that reports user taps through a callback until it is detached.
 */
public interface Mask {

    void attach(a<y> onClickCallback);

    void detach();
}
