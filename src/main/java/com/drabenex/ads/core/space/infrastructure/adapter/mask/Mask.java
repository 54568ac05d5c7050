/*
 * Contract for an overlay mask that is attached with a click callback and later detached.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface Mask {

    void attach(Function0<Unit> onClickCallback);

    void detach();
}
