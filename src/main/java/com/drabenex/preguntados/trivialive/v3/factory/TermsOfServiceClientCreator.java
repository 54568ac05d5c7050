/*
 * Builds the Retrofit client for the terms-of-service API when InstanceCache runs this creator,
 * using the default exception mapper and the same HTTP base URL as the game client.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.trivialive.v3.toc.infrastructure.repository.TermsOfServiceClient;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class TermsOfServiceClientCreator implements InstanceCache.CreateInstance<TermsOfServiceClient> {
    final Context $context;

    TermsOfServiceClientCreator(Context context) {
        this.$context = context;
    }

    @Override
    public final TermsOfServiceClient run() {
        // With build type "release", the base URL is always the production scheme and host,
        // whatever debug URL is stored.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.$context, TermsOfServiceClient.class, TriviaLiveConnectionProperties.INSTANCE.getHttpUrl$trivialive_release("release", this.$context));
    }
}
