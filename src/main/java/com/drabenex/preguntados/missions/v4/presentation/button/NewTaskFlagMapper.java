/*
 * Stream mapping function that adds FLAG_ACTIVITY_NEW_TASK to each intent passed through it.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import android.content.Intent;

import com.annimon.stream.function.Function;

final class NewTaskFlagMapper implements Function {
    public static final NewTaskFlagMapper INSTANCE = new NewTaskFlagMapper();

    public final Intent addNewTaskFlag(Intent intent) {
        // addFlags changes the given intent and returns that same object, so the output is the
        // input. Android needs this flag when an activity is started from a context that is not an
        // Activity.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public Object apply(Object intent) {
        return addNewTaskFlag((Intent) intent);
    }
}
