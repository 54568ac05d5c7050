// Stand-in for io.fabric.sdk.android.services.common.SystemCurrentTimeProvider (Fabric SDK, not
// served): the device clock.
package io.fabric.sdk.android.services.common;

public class SystemCurrentTimeProvider {

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
