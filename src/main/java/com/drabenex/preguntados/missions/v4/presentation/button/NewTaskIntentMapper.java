/*
 * A stateless mapper for Optional.map that adds FLAG_ACTIVITY_NEW_TASK to an intent. It returns
 * that same intent, because addFlags changes it in place and returns it.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import android.content.Intent;

import com.annimon.stream.function.Function;

final class NewTaskIntentMapper implements Function<Intent, Intent> {
    public static final NewTaskIntentMapper INSTANCE = new NewTaskIntentMapper();

    NewTaskIntentMapper() {
    }

    @Override
    public final Intent apply(Intent intent) {
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
