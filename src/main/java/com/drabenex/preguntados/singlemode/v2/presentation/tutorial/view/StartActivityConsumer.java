package com.drabenex.preguntados.singlemode.v2.presentation.tutorial.view;

import android.content.Intent;

import com.c.a.a.b_2;

/**
 * Starts the value from SingleModeService as an activity. A value that is not an Intent throws
 * ClassCastException.
 */
final class StartActivityConsumer<T> implements b_2 {


    final SingleModeTutorialActivity activity;

    public final void launch(Intent action) {
        activity.startActivity(action);
    }

    @Override
    public void accept(Object value) {
        Intent action = (Intent) value;
        launch(action);
    }

    StartActivityConsumer(SingleModeTutorialActivity activity) {
        this.activity = activity;
    }
}
