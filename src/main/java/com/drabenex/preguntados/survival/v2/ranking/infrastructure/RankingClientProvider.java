/*
 * Builds the Retrofit RankingClient for an Android context; Factory hands it to InstanceCache when
 * a client is requested.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.RankingClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RankingClientProvider extends Lambda<RankingClient> implements Function0<RankingClient> {
    /**
     * Used both to look up the REST URL and to create the client.
     */
    final Context context;

    @Override
    public final RankingClient invoke() {
        // The base URL comes from SurvivalConnectionProperties for this context and is logged at
        // debug level under the tag Survival before it is used.
        String httpUrl = SurvivalConnectionProperties.INSTANCE.getRestUrl(this.context);
        Log.d("Survival", "Connecting to " + httpUrl);
        // The client is created with the default exception mapper; a null result fails the check
        // below instead of being returned.
        Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.context, RankingClient.class, httpUrl);
        Intrinsics.checkNotNullExpressionValue(createClient, "PreguntadosRetrofitFacto…ent::class.java, httpUrl)");
        return (RankingClient) createClient;
    }

    RankingClientProvider(Context context) {
        super(0);
        this.context = context;
    }
}
