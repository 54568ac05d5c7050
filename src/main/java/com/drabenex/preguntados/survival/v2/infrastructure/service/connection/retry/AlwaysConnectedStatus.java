/*
 * Reports the fixed text "CONNECTED" for both mobile and Wi-Fi, whatever the device's actual
 * network state.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry;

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
