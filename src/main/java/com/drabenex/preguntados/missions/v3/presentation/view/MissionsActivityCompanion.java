package com.drabenex.preguntados.missions.v3.presentation.view;

import android.content.Context;
import android.content.Intent;

/**
 * The v3 missions screen's intent: this version's missions screen (v4's MissionsActivity).
 */
public final class MissionsActivityCompanion implements MissionsActivityNavigator {
    MissionsActivityCompanion() {
    }

    @Override
    public Intent newIntent(Context context) {
        return com.drabenex.preguntados.missions.v4.presentation.view.MissionsActivity.newIntent(context);
    }
}
