// Stand-in for com.safedk.android.analytics.reporters.ExceptionReporter (SafeDK SDK, not served):
// logs the exception instead of sending it.
package com.safedk.android.analytics.reporters;

import com.safedk.android.utils.Logger;

public class ExceptionReporter {

    public void reportException(Throwable throwable) {
        Logger.e("SafeDK", "exception reported", throwable);
    }
}
