/*
 * Holds the API version string "3" as a private constant.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

public final class DistinctSocketConnectionServiceKt {
    private static final String API_VERSION = "3";
}
