package com.drabenex.preguntados.elrerio.common.core.domain.clock;

import f.b.a0;

public interface ClockRepository {
    Single<Clock> find();
}
