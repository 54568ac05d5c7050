package com.drabenex.preguntados.trivialive.v2.menu;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * HowToPlayActivity's companion: the intent that opens the screen (called by MenuActivity).
 */
public final class HowToPlayActivityCompanion {

    private HowToPlayActivityCompanion() {
    }

    public HowToPlayActivityCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final Intent createIntent(Context context) {
        return new Intent(context, HowToPlayActivity.class);
    }
}
