package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ConfigurationRepository
import ht.u_2
import ju.b_2

class ConfigurationService(private val configurationRepository: ConfigurationRepository) {

    private val configurationSubject = b_2.c<Configuration>()
    /**
     * This exposes the same object as configurationSubject, typed as u_2.
     */
    val configuration: u_2<Configuration> = configurationSubject

    /**
     * Each Configuration read from the repository is passed to configurationSubject::onNext.
     */
    fun refresh(): ht.b_2 = configurationRepository
        .get()
        .m(configurationSubject::onNext)
        .x()

}
