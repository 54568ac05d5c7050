// Stand-in for com.safedk.android.internal.partials.NotificationsBridge (SafeDK SDK, not served):
// notifications are allowed for every SDK, as with a default configuration.
package com.safedk.android.internal.partials;

public class NotificationsBridge {

    public static boolean isNotificationsEnabled(String sdkPackage) {
        return true;
    }
}
