/*
 * For each broadcast, creates a new Singular receiver and then a new AppsFlyer single-install
 * receiver and passes the same context and intent to each, in that order.
 */
package com.drabenex.preguntados.analytics.installs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.SingleInstallBroadcastReceiver;
import com.drabenex.preguntados.singular.SingularReceiver;

public final class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new SingularReceiver().onReceive(context, intent);
        new SingleInstallBroadcastReceiver().onReceive(context, intent);
    }

}
