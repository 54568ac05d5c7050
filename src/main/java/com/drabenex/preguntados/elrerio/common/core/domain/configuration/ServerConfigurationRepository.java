package com.drabenex.preguntados.elrerio.common.core.domain.configuration;

import f.b.a0;

public interface ServerConfigurationRepository {
    Single<Configuration> get();
}
