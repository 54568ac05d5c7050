/*
 * Connection status stub that reports both mobile and Wi-Fi as "CONNECTED", whatever the device's
 * real network state is.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry;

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
