/*
 * Holds the latest Configuration for observers. refresh fetches from the repository and pushes the
 * result into a BehaviorSubject, which replays it to new subscribers. Nothing is emitted before
 * the first successful refresh. A failed fetch keeps the previous value and reports the error
 * through the Completable.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ConfigurationRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ConfigurationService(private val configurationRepository: ConfigurationRepository) {

    private val configurationSubject = BehaviorSubject.create<Configuration>()
    /**
     * This exposes the same object as configurationSubject, typed as Observable.
     */
    val configuration: Observable<Configuration> = configurationSubject

    fun refresh(): Completable = configurationRepository
        .get()
        .doOnSuccess(configurationSubject::onNext)
        .ignoreElement()

}
