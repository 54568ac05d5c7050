/*
 * Creation callback that SingleModeFactory hands to InstanceCache.instance under the
 * InMemoryAnswers.class key; run builds a new InMemoryAnswers, with no arguments, on each call.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryAnswers;

final class InMemoryAnswersFactory implements InstanceCache.CreateInstance<InMemoryAnswers> {
    public static final InMemoryAnswersFactory INSTANCE = new InMemoryAnswersFactory();

    @Override
    public final InMemoryAnswers run() {
        return new InMemoryAnswers();
    }
}
