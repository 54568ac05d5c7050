/*
 * Reads the device's live mobile and Wi-Fi state from Android's ConnectivityManager and returns it
 * as text for analytics.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AndroidConnectionStatus implements ConnectionStatus {

    private final ConnectivityManager connectivityManager;

    public AndroidConnectionStatus(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public String statusForMobile() {
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // String.valueOf turns the state enum into its name, such as "CONNECTED", and turns a
        // missing network type (null info) into the text "null".
        return String.valueOf(info != null ? info.getState() : null);
    }

    @Override
    public String statusForWifi() {
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return String.valueOf(info != null ? info.getState() : null);
    }
}
