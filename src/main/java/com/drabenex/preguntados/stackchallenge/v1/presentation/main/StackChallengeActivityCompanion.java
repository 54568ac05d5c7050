/*
 * Builds the explicit intent for StackChallengeActivity. createIntent returns the same intent for
 * callers that only hold a StackChallengeNavigator.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.main;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * StackChallengeActivity's companion: the intent that opens it.
 */
public final class StackChallengeActivityCompanion implements StackChallengeNavigator {

    /**
     * The marker is ignored; the activity passes null.
     */
    public StackChallengeActivityCompanion(DefaultConstructorMarker marker) {
    }

    public final Intent newIntent(Context context) {
        return new Intent(context, StackChallengeActivity.class);
    }

    @Override
    public Intent createIntent(Context context) {
        return newIntent(context);
    }
}
