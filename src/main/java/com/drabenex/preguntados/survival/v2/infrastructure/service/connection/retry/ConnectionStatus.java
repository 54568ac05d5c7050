/*
 * Contract for reading mobile and Wi-Fi connection state as strings.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry;

public interface ConnectionStatus {

    String statusForMobile();
    String statusForWifi();
}
