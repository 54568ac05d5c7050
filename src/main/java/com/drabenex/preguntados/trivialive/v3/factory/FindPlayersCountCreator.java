/*
 * Stateless singleton creator that builds FindPlayersCount over MessageHandlerFactory's
 * players-count subject. Because it needs no context, ActionFactory.findPlayersCount reuses this
 * one INSTANCE.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class FindPlayersCountCreator implements InstanceCache.CreateInstance<FindPlayersCount> {
    public static final FindPlayersCountCreator INSTANCE = new FindPlayersCountCreator();

    @Override
    public final FindPlayersCount run() {
        return new FindPlayersCount(MessageHandlerFactory.INSTANCE.getFindPlayersCountSubject$trivialive_release());
    }
}
