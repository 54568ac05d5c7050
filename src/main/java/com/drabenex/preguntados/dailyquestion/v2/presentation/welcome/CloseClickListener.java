/*
 * Click handler that finishes the WelcomeActivity it holds, closing the welcome screen; onCreate
 * attaches it to the close button container.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        this.activity.finish();
    }

    CloseClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
