/*
 * Builds the game-end ViewModel for an activity. create asks ViewModelProviders for a
 * GameFinishViewModel scoped to that activity and passes a factory that captures the
 * configuration. That factory in turn calls createFindLocalUser, which turns the configuration's
 * user id, name and Facebook id into a LocalUser held in an in-memory repository.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.trivialive.v3.core.action.FindLocalUser;
import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryLocalUserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GameFinishViewModelFactory {
    /**
     * Single shared instance: the private constructor keeps callers on it, and the factory class
     * reaches createFindLocalUser through it.
     */
    public static final GameFinishViewModelFactory INSTANCE = new GameFinishViewModelFactory();

    private GameFinishViewModelFactory() {
    }

    private final ViewModelProvider.Factory createViewModelProviderFactory(TriviaLiveModule.Configuration configuration) {
        return new GameFinishViewModelFactory$factory$1(configuration);
    }

    public final GameFinishViewModel create(AppCompatActivity activity, TriviaLiveModule.Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        // The provider returns the activity's existing GameFinishViewModel if there is one. The
        // configuration therefore only takes effect when no ViewModel exists yet, as on first
        // creation, and not after a rotation.
        ViewModel viewModel = ViewModelProviders.of(activity, this.createViewModelProviderFactory(configuration)).get(GameFinishViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac\u2026ishViewModel::class.java)");
        return (GameFinishViewModel)viewModel;
    }

    final FindLocalUser createFindLocalUser(TriviaLiveModule.Configuration configuration) {
        // The getters are read once here, so the repository holds a snapshot of the
        // configuration's user fields.
        LocalUser user = new LocalUser(configuration.getUserId(), configuration.getUserName(), configuration.getFacebookId());
        InMemoryLocalUserRepository userRepository = new InMemoryLocalUserRepository(user);
        return new FindLocalUser(userRepository);
    }
}
