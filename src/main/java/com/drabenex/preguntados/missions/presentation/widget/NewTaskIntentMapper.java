/*
 * Untyped Optional mapping function that casts its argument to Intent, adds FLAG_ACTIVITY_NEW_TASK
 * and returns that same intent, because addFlags returns its receiver. A non-Intent argument
 * throws ClassCastException.
 */
package com.drabenex.preguntados.missions.presentation.widget;

import android.content.Intent;

import com.annimon.stream.function.Function;

final class NewTaskIntentMapper<T, R> implements Function {
    public static final NewTaskIntentMapper INSTANCE = new NewTaskIntentMapper();

    NewTaskIntentMapper() {
    }

    @Override
    public Object apply(Object it) {
        return addNewTaskFlag((Intent) it);
    }

    public final Intent addNewTaskFlag(Intent intent) {
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
