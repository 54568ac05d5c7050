/*
 * Builds the Retrofit RankingClient that the ranking repository uses. run looks up the HTTP base
 * URL from TriviaLiveConnectionProperties with the stored context and writes it to the debug log.
 * It then asks PreguntadosRetrofitFactory, set up with its default exception mapper, to create the
 * client against that URL.
 */
package com.drabenex.preguntados.trivialive.v3.ranking;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveConnectionProperties;
import com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api.RankingClient;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class RankingClientCreator implements InstanceCache.CreateInstance<RankingClient> {
    final Context $context;

    RankingClientCreator(Context context) {
        this.$context = context;
    }

    @Override
    public final RankingClient run() {
        String httpUrl;
        httpUrl = TriviaLiveConnectionProperties.INSTANCE.getHttpUrl$trivialive_release("release", this.$context);
        Log.d("TriviaLive Account", "Connecting to " + httpUrl);
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.$context, RankingClient.class, httpUrl);
    }
}
