package com.drabenex.preguntados.elrerio.common.core.domain.configuration

import ht.d0_2

interface ConfigurationRepository {

    /**
     * Callers get the Configuration through the returned d0_2, never as a plain value.
     */
    fun get(): d0_2<Configuration>

}
