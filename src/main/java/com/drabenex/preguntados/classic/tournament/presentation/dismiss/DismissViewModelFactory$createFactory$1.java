/*
 * Creates a DismissViewModel from the captured Context and player credentials. The dismiss action
 * and the analytics come from TournamentModule, each built with that context.
 */
package com.drabenex.preguntados.classic.tournament.presentation.dismiss;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.classic.tournament.factory.TournamentModule;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

public final class DismissViewModelFactory$createFactory$1 implements ViewModelProvider.Factory {
    final Context context;
    final PlayerCredentials playerCredentials;

    DismissViewModelFactory$createFactory$1(Context context, PlayerCredentials playerCredentials) {
        this.context = context;
        this.playerCredentials = playerCredentials;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The action and the analytics are requested from TournamentModule only when
        // ViewModelProvider asks for a new instance. The result is cast to T without checking
        // modelClass.
        return (T) new DismissViewModel(TournamentModule.INSTANCE.dismissTournament$classic_tournament_release(this.context), this.playerCredentials, TournamentModule.INSTANCE.provideAnalytics(this.context));
    }
}
