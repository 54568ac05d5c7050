/*
 * Passes each exception from a failed Play services Task straight to the wrapped Kotlin function
 * and ignores the function's return value.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

final class FailureListener implements OnFailureListener {

    private final Function1 function;

    FailureListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onFailure(@NonNull Exception exc) {
        this.function.invoke(exc);
    }
}
