/*
 * Relays ElreRioError values from any publisher to current subscribers through one shared
 * PublishSubject.
 */
package com.drabenex.preguntados.elrerio.common.core.error

import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class ErrorEventBus {
    /**
     * A PublishSubject keeps no history, so subscribers see only errors published after they
     * subscribe.
     */
    private val eventSubject: PublishSubject<ElreRioError> = PublishSubject.create()

    fun observeError(): Observable<ElreRioError> {
        return eventSubject
    }

    fun publish(error: ElreRioError) {
        eventSubject.onNext(error)
    }
}
