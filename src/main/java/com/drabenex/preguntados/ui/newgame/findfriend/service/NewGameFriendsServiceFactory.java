/*
 * Builds a NewGameFriendsService by wiring four collaborators: a Facebook friends source over the
 * shared FacebookManager, the DefaultUserAccount singleton, a Retrofit API client and the
 * in-memory friends repository singleton.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.ApiNewGameFriendsService;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.LegacyFacebookFriendsService;
import com.drabenex.preguntados.ui.newgame.findfriend.repository.InMemoryFriendsRepository;
import com.drabenex.preguntados.user.service.DefaultUserAccount;
import com.drabenex.tools.social.facebook.FacebookManager;

public final class NewGameFriendsServiceFactory {

    /**
     * Because create is static, callers can use it without going through INSTANCE.
     */
    public final static NewGameFriendsServiceFactory INSTANCE = new NewGameFriendsServiceFactory();

    private NewGameFriendsServiceFactory() {
    }

    public final static NewGameFriendsService create() {
        FacebookManager facebookManager = FacebookManager.getInstance();

        LegacyFacebookFriendsService facebookFriendsService = new LegacyFacebookFriendsService(facebookManager);
        DefaultUserAccount account = DefaultUserAccount.INSTANCE;
        // The client is built with the default exception mapper and the context supplied by
        // AndroidComponentsFactory.
        ApiNewGameFriendsService client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), ApiNewGameFriendsService.class);
        InMemoryFriendsRepository repository = InMemoryFriendsRepository.INSTANCE;
        // Each call returns a new service, but the account and repository passed in are
        // singletons, so every service created here shares their state.
        return new NewGameFriendsService(account, facebookFriendsService, client, repository);
    }

}
