/*
 * Builds the opponents service on first use by wiring a remote friends client, the current user
 * account and a repository that combines the shared in-memory repository with that client. The
 * in-memory repository comes from the factory's own lazy getter, so this service and any other
 * caller of that getter see the same instance.
 */
package com.drabenex.preguntados.classic.newgame.factory;

import com.drabenex.preguntados.classic.newgame.core.service.OpponentsService;
import com.drabenex.preguntados.classic.newgame.infrastructure.repository.InMemoryOpponentsRepository;
import com.drabenex.preguntados.classic.newgame.infrastructure.repository.NewGameOpponentsRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.ApiNewGameFriendsService;
import com.drabenex.preguntados.user.service.DefaultUserAccount;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the opponents service backed by the remote friends client and the in-memory cache.
final class NewGameFactory$OpponentsServiceInitializer extends Lambda<OpponentsService> implements Function0<OpponentsService> {
    /**
     * One stateless instance is handed to the lazy delegate.
     */
    public static final NewGameFactory$OpponentsServiceInitializer INSTANCE = new NewGameFactory$OpponentsServiceInitializer();

    NewGameFactory$OpponentsServiceInitializer() {
        // The zero is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final OpponentsService invoke() {
        // Creates the HTTP client with the default exception mapper and the application context
        // provided by the Android components factory.
        ApiNewGameFriendsService client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), ApiNewGameFriendsService.class);
        DefaultUserAccount account = DefaultUserAccount.INSTANCE;
        // Reading the repository here creates it if no earlier call has done so.
        InMemoryOpponentsRepository inMemoryRepository = NewGameFactory.INSTANCE.getOpponentsRepository();
        NewGameOpponentsRepository repository = new NewGameOpponentsRepository(inMemoryRepository, client);
        // The service receives the user account alongside the combined repository.
        return new OpponentsService(account, repository);
    }
}
