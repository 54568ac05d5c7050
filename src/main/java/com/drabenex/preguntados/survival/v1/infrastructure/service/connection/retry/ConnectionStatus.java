/*
 * Reports mobile and Wi-Fi connection state as plain strings.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry;

public interface ConnectionStatus {

    String statusForMobile();

    String statusForWifi();
}
