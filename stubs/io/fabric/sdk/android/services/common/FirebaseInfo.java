// Stand-in for io.fabric.sdk.android.services.common.FirebaseInfo (Fabric SDK, not served): this
// build has no Firebase Crashlytics set-up, so it is never enabled.
package io.fabric.sdk.android.services.common;

import android.content.Context;

public class FirebaseInfo {

    public boolean isFirebaseCrashlyticsEnabled(Context context) {
        return false;
    }
}
