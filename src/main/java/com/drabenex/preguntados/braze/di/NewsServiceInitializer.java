/*
 * Supplies the initializer for BrazeModule's lazy news service, which it builds from the module's
 * stored context. Because it reads the context when invoked, the context must be set before the
 * service is first requested, or the call throws.
 */
package com.drabenex.preguntados.braze.di;

import com.drabenex.preguntados.braze.infrastructure.BrazeNewsService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NewsServiceInitializer extends Lambda<BrazeNewsService> implements Function0<BrazeNewsService> {
    public static final NewsServiceInitializer INSTANCE = new NewsServiceInitializer();

    NewsServiceInitializer() {
        // An arity of 0 matches Function0.
        super(0);
    }

    @Override
    public final BrazeNewsService invoke() {
        BrazeModule brazeModule = BrazeModule.INSTANCE;
        return brazeModule.createNewsService(brazeModule.getContext$braze_release());
    }
}
