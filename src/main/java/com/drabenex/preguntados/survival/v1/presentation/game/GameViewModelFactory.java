/*
 * Supplies the game screen's view model. It builds a GameViewModel whatever class is requested and
 * wires its collaborators from the shared Factory singleton, using the stored context and session
 * configuration.
 */
package com.drabenex.preguntados.survival.v1.presentation.game;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.survival.v1.infrastructure.Factory;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;

public final class GameViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public GameViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        super();
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted. The error subject comes from a getter on Factory, and the
        // other four collaborators come from its create methods; the leave action and analytics
        // use this context.
        return (T) (new GameViewModel(Factory.INSTANCE.getGameErrorSubject$preguntados(), Factory.INSTANCE.createLeaveGame(this.context, this.sessionConfiguration), Factory.INSTANCE.createObserveGameEvents(), Factory.INSTANCE.createConnectionIdRepository(), Factory.INSTANCE.createAnalytics(this.context)));
    }
}
