/*
 * Stateless creator that InstanceCache runs to build an empty InMemoryUserAnswerRepository;
 * RepositoryFactory passes its single INSTANCE as the creator for that class key.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class UserAnswerRepositoryCreator implements InstanceCache.CreateInstance<InMemoryUserAnswerRepository> {
    public static final UserAnswerRepositoryCreator INSTANCE = new UserAnswerRepositoryCreator();

    UserAnswerRepositoryCreator() {
    }

    @Override
    public final InMemoryUserAnswerRepository run() {
        return new InMemoryUserAnswerRepository();
    }
}
