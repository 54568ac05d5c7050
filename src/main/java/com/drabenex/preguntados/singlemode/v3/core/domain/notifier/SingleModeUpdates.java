package com.drabenex.preguntados.singlemode.v3.core.domain.notifier;

import j.a.t;

public interface SingleModeUpdates {
    t<SingleModeEvent> observe();
}
