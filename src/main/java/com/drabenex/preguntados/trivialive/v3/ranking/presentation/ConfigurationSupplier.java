/*
 * Zero-argument function that returns TriviaLiveModule's current configuration when invoked.
 * RankingActivity passes INSTANCE to LazyKt.lazy, so the configuration is read on the first use of
 * getConfiguration and the same object is reused for the activity's lifetime.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation;

import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigurationSupplier extends Lambda<TriviaLiveModule.Configuration> implements Function0<TriviaLiveModule.Configuration> {
    public static final ConfigurationSupplier INSTANCE = new ConfigurationSupplier();

    ConfigurationSupplier() {
        super(0);
    }

    @Override
    public final TriviaLiveModule.Configuration invoke() {
        return TriviaLiveModule.INSTANCE.getConfiguration();
    }

}
