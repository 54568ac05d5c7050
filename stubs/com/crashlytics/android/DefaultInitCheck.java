// Stand-in for the Crashlytics SDK's default start-up condition (Crashlytics, not served):
// start-up is allowed.
package com.crashlytics.android;

import android.content.Context;

class DefaultInitCheck implements CrashlyticsInitProvider.InitCondition {

    @Override
    public boolean check(Context context) {
        return true;
    }
}
