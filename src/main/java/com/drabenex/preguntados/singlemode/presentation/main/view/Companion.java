/*
 * Builds the explicit intent that opens SingleModeActivity; the constructor's marker argument is
 * ignored.
 */
package com.drabenex.preguntados.singlemode.presentation.main.view;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * SingleModeActivity's companion: the intent that opens it.
 */
public final class Companion {

    /**
     * The marker is unused; any value, null included, gives the same object.
     */
    public Companion(DefaultConstructorMarker marker) {
    }

    public final Intent createIntent(Context context) {
        return new Intent(context, SingleModeActivity.class);
    }
}
