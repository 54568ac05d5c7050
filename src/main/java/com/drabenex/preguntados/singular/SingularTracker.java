/*
 * Configures and starts the Singular SDK with logging at level 1 when constructed, then sets the
 * custom user id on login and clears it on logout.
 */
package com.drabenex.preguntados.singular;

import android.content.Context;

import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

public final class SingularTracker {

    public SingularTracker(Context context) {
        SingularConfig singularConfig = new SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET")
                .withLoggingEnabled()
                .withLogLevel(1);
        Singular.init(context, singularConfig);
    }

    public final void trackLogin(String userId) {
        Singular.setCustomUserId(userId);
    }

    public final void trackLogOut() {
        Singular.unsetCustomUserId();
    }
}
