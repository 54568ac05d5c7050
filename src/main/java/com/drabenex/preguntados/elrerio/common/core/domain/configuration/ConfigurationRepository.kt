package com.drabenex.preguntados.elrerio.common.core.domain.configuration

import io.reactivex.rxjava3.core.Single

interface ConfigurationRepository {

    /**
     * Callers get the Configuration through the returned Single, never as a plain value.
     */
    fun get(): Single<Configuration>

}
