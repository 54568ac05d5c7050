// Stand-in for com.safedk.android.analytics.reporters.ErrorReporter (SafeDK SDK, not served): logs
// the error instead of sending it.
package com.safedk.android.analytics.reporters;

import com.safedk.android.utils.Logger;

public class ErrorReporter {

    public void reportException(Throwable throwable) {
        Logger.e("SafeDK", "error reported", throwable);
    }
}
