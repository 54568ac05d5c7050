// Stand-in for the Singular SDK's install referrer receiver (com.singular.sdk, not served): it keeps the broadcast's referrer.
package com.singular.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SingularInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("referrer")) {
            Singular.setInstallReferrer(intent.getStringExtra("referrer"));
        }
    }
}
