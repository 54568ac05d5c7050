package com.drabenex.preguntados.globalmission.v1.presentation.main.view;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * MissionActivity's companion: the intent that opens global mission v1's screen.
 */
public final class MissionActivityCompanion {

    public MissionActivityCompanion(DefaultConstructorMarker marker) {
    }

    public final Intent newIntent(Context context) {
        return new Intent(context, MissionActivity.class);
    }
}
