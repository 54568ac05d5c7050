/*
 * Declares get, which delivers one Configuration through an RxJava Single.
 */
package com.drabenex.preguntados.elrerio.common.core.domain.configuration;

import io.reactivex.Single;

public interface ServerConfigurationRepository {
    Single<Configuration> get();
}
