/*
 * Reports both the mobile and Wi-Fi links as "CONNECTED" without querying the device at all.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

public final class AlwaysConnectedStatus implements ConnectionStatus {
    @Override
    public String statusForMobile() {
        return "CONNECTED";
    }

    @Override
    public String statusForWifi() {
        return "CONNECTED";
    }
}
