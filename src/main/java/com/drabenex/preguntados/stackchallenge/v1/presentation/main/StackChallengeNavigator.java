package com.drabenex.preguntados.stackchallenge.v1.presentation.main;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent that opens the stack challenge v1 screen.
 */
public interface StackChallengeNavigator {
    Intent createIntent(Context context);
}
