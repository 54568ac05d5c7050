package com.drabenex.preguntados.missions.v3.presentation.view;

import android.content.Context;
import android.content.Intent;

/**
 * Gives the intent of the missions screen.
 */
public interface MissionsActivityNavigator {
    Intent newIntent(Context context);
}
