/*
 * Error consumer for the tutorial-decision stream: logs the throwable's message at debug level
 * under a fixed tag, substituting an empty string when the message is null.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class SubjectsTutorialErrorLogger<T> implements Consumer<Throwable> {

    public static final SubjectsTutorialErrorLogger INSTANCE = new SubjectsTutorialErrorLogger();

    @Override
    public final void accept(Throwable it) {
        String message = it.getMessage();
        if (message == null) {
            message = "";
        }

        Log.d("showSubjectsTutorial", message);
    }

}
