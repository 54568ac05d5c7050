/*
 * Abstracts how the mobile and Wi-Fi connection states are reported as strings.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

public interface ConnectionStatus {

    String statusForMobile();

    String statusForWifi();
}
