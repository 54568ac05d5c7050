/*
 * Reads the current state of the mobile and Wi-Fi networks from Android's ConnectivityManager and
 * returns each state as its string form.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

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
        // Network type 0 is ConnectivityManager.TYPE_MOBILE; getNetworkInfo returns null on
        // devices without that kind of network.
        NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(0);
        // String.valueOf turns a missing network into the text "null" instead of throwing;
        // otherwise the result is the NetworkInfo.State name, such as CONNECTED.
        return String.valueOf(networkInfo != null ? networkInfo.getState() : null);
    }

    @Override
    public String statusForWifi() {
        // Type 1 is TYPE_WIFI, and a missing network is handled the same way as in the mobile
        // check.
        NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(1);
        return String.valueOf(networkInfo != null ? networkInfo.getState() : null);
    }
}
