/*
 * Holds only a private API version string constant.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

public final class SocketConnectionServiceKt {
    private static final String API_VERSION = "2";
}
