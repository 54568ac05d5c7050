/*
 * Records which share target the user picked in the system chooser, together with the referral
 * string carried on the same intent.
 */
package com.drabenex.preguntados.sharing;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.sharing.analytics.DefaultSharingTracker;

public final class ShareSelectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_CHOSEN_COMPONENT exists only from API 22, so older devices record nothing. A
        // missing component is tracked as "unknown", and the referral passed on may be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            DefaultSharingTracker tracker = new DefaultSharingTracker(new UserInfoAnalyticsAdapter(context));
            ComponentName chosenComponentName = ShareSelectionReceiverKt.getChosenComponentName(intent);
            String packageName = chosenComponentName == null ? null : chosenComponentName.getPackageName();
            tracker.trackSelectedNetwork(packageName == null ? "unknown" : packageName,
                    SharingExtensionsKt.getReferral(intent));
        }
    }
}
