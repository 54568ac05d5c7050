/*
 * Looks up a Configuration by key, as an RxJava Single that emits once.
 */
package com.drabenex.preguntados.minishop.core.service

import com.drabenex.preguntados.minishop.core.Configuration
import io.reactivex.rxjava3.core.Single

interface ConfigurationService {

    fun get(string: String): Single<Configuration>

}
