package com.drabenex.preguntados.globalmission.v2.presentation.main.view;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent that opens the global mission screen (MissionActivity's companion).
 */
public interface MissionActivityIntentFactory {
    Intent create(Context context);
}
