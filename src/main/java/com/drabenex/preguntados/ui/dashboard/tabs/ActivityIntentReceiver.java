/*
 * A callback contract for components that receive an Intent passed on to them.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Intent;

public interface ActivityIntentReceiver {

    void onActivityIntentReceived(Intent intent);
}
