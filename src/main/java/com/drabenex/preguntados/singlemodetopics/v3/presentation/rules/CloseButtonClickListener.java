package com.drabenex.preguntados.singlemodetopics.v3.presentation.rules;

import android.app.Activity;
import android.view.View;

/**
 * The rules screen's close button (written from SingleModeRulesActivity's call): it finishes the screen.
 */
final class CloseButtonClickListener implements View.OnClickListener {
    private final Activity activity;

    CloseButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
