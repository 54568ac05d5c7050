/*
 * Opens the profile screen for the given user id from the classic tournament ranking, building the
 * intent through ProfileActivity with the "CLASSIC_TOURNAMENT" source and starting it from the
 * given context.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.classic.tournament.presentation.ranking.ShowProfile;
import com.drabenex.preguntados.profile.ProfileActivity;

public final class ClassicTournamentShowProfileImpl
  implements ShowProfile {
    @Override
    public void invoke(long byId, Context context) {
        Intent startIntent;
        startIntent = ProfileActivity.getIntent(context, byId, "CLASSIC_TOURNAMENT");
        context.startActivity(startIntent);

    }
}
