/*
 * Closes the welcome screen by finishing the activity it holds when the attached view is clicked.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    CloseClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
