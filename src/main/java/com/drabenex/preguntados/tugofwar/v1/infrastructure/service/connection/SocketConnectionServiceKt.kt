@file:JvmName("SocketConnectionServiceKt")

package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection

/**
 * True when there is no connection or it was disposed; connect opens a new one only then.
 */
fun isNullOrDisposed(disposable: jt.b_2?): Boolean {
    return disposable == null || disposable.isDisposed
}
