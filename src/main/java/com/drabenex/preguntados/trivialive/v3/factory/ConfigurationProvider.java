/*
 * Wraps a Configuration that already exists in the creator interface InstanceCache expects, so
 * TriviaLiveModule.init can store it and each run returns that same object.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class ConfigurationProvider implements InstanceCache.CreateInstance<TriviaLiveModule.Configuration> {
    final TriviaLiveModule.Configuration $configuration;

    ConfigurationProvider(TriviaLiveModule.Configuration configuration) {
        this.$configuration = configuration;
    }

    @Override
    public final TriviaLiveModule.Configuration run() {
        return this.$configuration;
    }
}
