/*
 * Reports the device's mobile and Wi-Fi network state by asking ConnectivityManager for each
 * network type and turning its NetworkInfo.State into text, such as CONNECTED.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidConnectionStatus implements ConnectionStatus {

    private final ConnectivityManager connectivityManager;

    public AndroidConnectionStatus(ConnectivityManager connectivityManager) {
        Intrinsics.checkParameterIsNotNull(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
    }

    @Override
    public String statusForMobile() {
        NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // When there is no network of this type, String.valueOf yields the text "null", so the
        // result is never a null reference.
        return String.valueOf(activeNetwork == null ? null : activeNetwork.getState());
    }

    @Override
    public String statusForWifi() {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return String.valueOf(networkInfo == null ? null : networkInfo.getState());
    }
}
