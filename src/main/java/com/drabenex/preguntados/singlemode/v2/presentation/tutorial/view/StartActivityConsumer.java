/*
 * Optional consumer that starts the value it receives as an activity Intent from the tutorial
 * screen.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.tutorial.view;

import android.content.Intent;

import com.annimon.stream.function.Consumer;

final class StartActivityConsumer<T> implements Consumer {


    final SingleModeTutorialActivity activity;

    public final void launch(Intent action) {
        activity.startActivity(action);
    }

    @Override
    public void accept(Object value) {
        // The raw Consumer type delivers values as Object. Anything that is not an Intent throws
        // ClassCastException on this cast.
        Intent action = (Intent) value;
        launch(action);
    }

    StartActivityConsumer(SingleModeTutorialActivity activity) {
        this.activity = activity;
    }
}
