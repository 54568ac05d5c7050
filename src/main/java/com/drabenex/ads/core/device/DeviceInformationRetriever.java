/*
 * Reads the manufacturer, model, OS release string and hardware name directly from
 * android.os.Build fields, with no caching or formatting.
 */
package com.drabenex.ads.core.device;

import android.os.Build;

public final class DeviceInformationRetriever {

    public String maker() {
        return Build.MANUFACTURER;
    }

    public String model() {
        return Build.MODEL;
    }

    public String operatingSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String hardwareVersion() {
        return Build.HARDWARE;
    }

}
