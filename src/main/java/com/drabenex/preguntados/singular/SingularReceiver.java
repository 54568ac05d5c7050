/*
 * Receives broadcasts and forwards each one unchanged to the Singular SDK's install receiver,
 * using a new receiver instance for every broadcast.
 */
package com.drabenex.preguntados.singular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.singular.sdk.SingularInstallReceiver;

public final class SingularReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new SingularInstallReceiver().onReceive(context, intent);
    }
}
