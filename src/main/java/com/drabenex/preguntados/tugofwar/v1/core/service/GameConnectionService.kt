package com.drabenex.preguntados.tugofwar.v1.core.service

import io.reactivex.rxjava3.core.Completable

interface GameConnectionService {

    /**
     * connect and disconnect hand back Completable instead of returning Unit.
     */
    fun connect(): Completable

    fun disconnect(): Completable

}
