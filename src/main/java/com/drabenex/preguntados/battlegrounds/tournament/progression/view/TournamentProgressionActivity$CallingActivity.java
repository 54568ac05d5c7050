/*
 * Source-only int constants tagging which screen launched tournament progression; they annotate
 * the caller passed into its intent.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TournamentProgressionActivity$CallingActivity {
    int BATTLEGROUND_ROOM = 0;
    int BATTLE_RESULT = 1;
}
