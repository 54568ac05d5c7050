/*
 * Classifies the current data connection as WIFI, 2G, 3G, 4G, generic MOBILE or UNKNOWN using
 * ConnectivityManager. Until retrieve has run, getConnectionType returns UNKNOWN, and each later
 * call overwrites the stored result. Wi-Fi is checked before mobile, and a mobile connection is
 * graded by its telephony subtype.
 */
package com.drabenex.ads.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class ConnectionInfoRetriever {

    /**
     * Holds the result of the most recent retrieve call; it stays UNKNOWN until the first one.
     */
    private ConnectionType connectionType = ConnectionType.UNKNOWN;

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void retrieve(Context context) {
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            connectionType = ConnectionType.UNKNOWN;
            return;
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // An active network that exists but is not connected goes straight to UNKNOWN. A null
        // active network does not, so Wi-Fi and mobile are still checked on their own.
        if (activeNetworkInfo != null && !activeNetworkInfo.isConnected()) {
            connectionType = ConnectionType.UNKNOWN;
        } else if (wifiNetworkInfo(cm) != null) {
            connectionType = ConnectionType.WIFI;
        } else {
            NetworkInfo mobileNetworkInfo = mobileNetworkInfo(cm);
            if (mobileNetworkInfo != null) {
                connectionType = convertNetworkType(mobileNetworkInfo);
            } else {
                connectionType = ConnectionType.UNKNOWN;
            }
        }
    }

    /**
     * Returns the info only when it exists and is connected, so a present but disconnected Wi-Fi
     * falls through to the mobile check.
     */
    private NetworkInfo wifiNetworkInfo(ConnectivityManager cm) {
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo == null || !wifiNetworkInfo.isConnected() ? null : wifiNetworkInfo;
    }

    private NetworkInfo mobileNetworkInfo(ConnectivityManager cm) {
        NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileNetworkInfo == null || !mobileNetworkInfo.isConnected() ? null : mobileNetworkInfo;
    }

    /**
     * Grades by NetworkInfo subtype. For example, NETWORK_TYPE_HSPAP maps to FOUR_G together with
     * LTE, while any subtype not listed here falls to MOBILE.
     */
    private ConnectionType convertNetworkType(NetworkInfo mobileNetworkInfo) {
        switch (mobileNetworkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionType.TWO_G;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return ConnectionType.THREE_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return ConnectionType.FOUR_G;
            default:
                return ConnectionType.MOBILE;
        }
    }
}
