/*
 * Holds the status code 1000 that marks a connection finished correctly.
 */
package com.drabenex.preguntados.socket.core.insfrastructure;

public final class OkHttpSocketServiceKt {
    public static final int CONNECTION_FINISHED_CORRECTLY_STATUS_CODE = 1000;
}
