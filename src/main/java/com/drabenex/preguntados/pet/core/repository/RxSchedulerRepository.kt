/*
 * Contract for keeping a Disposable through put, nullable get and clear.
 */
package com.drabenex.preguntados.pet.core.repository

import io.reactivex.rxjava3.disposables.Disposable

interface RxSchedulerRepository {

    fun put(disposable: Disposable)

    fun get() : Disposable?

    fun clear()

}
