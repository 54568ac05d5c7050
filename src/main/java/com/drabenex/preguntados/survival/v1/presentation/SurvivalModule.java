/*
 * Entry point of the survival mode. start records the button click and builds the lobby intent
 * with the session configuration, and trackShow records the button being shown. Both get their
 * analytics from Factory.
 */
package com.drabenex.preguntados.survival.v1.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.survival.v1.infrastructure.Factory;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v1.presentation.lobby.LobbyActivity;

public final class SurvivalModule {

    public static final SurvivalModule INSTANCE = new SurvivalModule();

    private SurvivalModule() {
    }

    private void trackStartClick(Context context) {
        Factory.INSTANCE.createAnalytics(context).trackButtonClick();
    }

    /**
     * Only builds the intent, so the caller must start it. NEW_TASK allows launching from a
     * non-activity Context, CLEAR_TOP clears screens above an existing lobby in the task, and
     * Navigation copies the configuration extra onward.
     */
    public final Intent start(Context context, SessionConfiguration sessionConfiguration) {
        trackStartClick(context);
        Intent intent = new Intent(context, LobbyActivity.class);
        intent.putExtra("survival_session_configuration", sessionConfiguration);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public final void trackShow(Context context) {
        Factory.INSTANCE.createAnalytics(context).trackShowButton();
    }
}
