/*
 * Reports whether a subscription is absent or disposed, which lets `connect` decide to open a new
 * socket.
 */
@file:JvmName("SocketConnectionServiceKt")

package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection

import io.reactivex.rxjava3.disposables.Disposable

fun isNullOrDisposed(disposable: Disposable?): Boolean {
    return disposable == null || disposable.isDisposed
}
