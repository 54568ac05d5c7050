/*
 * Contract for opening a user's profile from a user id and a context.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import android.content.Context;

public interface ShowProfile {

    void invoke(long userId, Context context);

}
