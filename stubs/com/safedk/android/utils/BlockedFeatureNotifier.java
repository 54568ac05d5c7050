// Stand-in for com.safedk.android.utils.BlockedFeatureNotifier (SafeDK SDK, not served): logs the
// blocked feature.
package com.safedk.android.utils;

public class BlockedFeatureNotifier implements Runnable {

    private final String sdkPackage;
    private final String feature;

    public BlockedFeatureNotifier(String sdkPackage, String feature) {
        this.sdkPackage = sdkPackage;
        this.feature = feature;
    }

    @Override
    public void run() {
        Logger.d("SafeDK", SdksMapping.getSdkNameByPackage(sdkPackage) + " blocked from " + feature);
    }
}
