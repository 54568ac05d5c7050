/*
 * Supplies InfoViewModel instances to a ViewModelProvider. It passes along the three objects that
 * Factory.INSTANCE creates from the stored context and session configuration.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.info;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

public final class InfoViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public InfoViewModelFactory(Context context,
                                SessionConfiguration sessionConfiguration) {
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never consulted: every call builds an InfoViewModel and casts it unchecked
        // to T, so it fits only requests for that class.
        return (T) new InfoViewModel(
            Factory.INSTANCE.createJoinGame(context, sessionConfiguration),
            Factory.INSTANCE.createAnalytics(context),
            Factory.INSTANCE.createGameService(context)
        );
    }
}
