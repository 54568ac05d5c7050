/*
 * Creator for the in-memory local user repository, seeded with a LocalUser made from the id, name
 * and Facebook id of the Configuration stored by TriviaLiveModule.init.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryLocalUserRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class LocalUserRepositoryCreator implements InstanceCache.CreateInstance<InMemoryLocalUserRepository> {
    public static final LocalUserRepositoryCreator INSTANCE = new LocalUserRepositoryCreator();

    LocalUserRepositoryCreator() {
    }

    @Override
    public final InMemoryLocalUserRepository run() {
        // TriviaLiveModule.init must run first. Each getConfiguration call reads InstanceCache
        // again, so all three values come from whichever Configuration is stored at that moment.
        return new InMemoryLocalUserRepository(new LocalUser(TriviaLiveModule.INSTANCE.getConfiguration().getUserId(), TriviaLiveModule.INSTANCE.getConfiguration().getUserName(), TriviaLiveModule.INSTANCE.getConfiguration().getFacebookId()));
    }
}
