/*
 * Builds the Retrofit RankingClient on demand. invoke() reads the REST URL for the held context,
 * logs it at debug level under the Ranking tag, and asks PreguntadosRetrofitFactory, using its
 * default exception mapper, for a client of that interface.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.ranking.infrastructure.connection.RankingConnectionProperties;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RankingClientProvider extends Lambda<RankingClient> implements Function0<RankingClient> {
    final Context context;

    @Override
    public final RankingClient invoke() {
        String httpUrl = RankingConnectionProperties.INSTANCE.getRestUrl(context);
        Log.d("Ranking", "Connecting to " + httpUrl);
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, RankingClient.class, httpUrl);
        // Throws IllegalStateException when the factory returns null instead of a client, before
        // the cast.
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…ent::class.java, httpUrl)");
        return (RankingClient) client;
    }

    RankingClientProvider(Context context) {
        super(0);
        this.context = context;
    }
}
