/*
 * Builds the Retrofit RankingClient on demand for InstanceCache. invoke looks up the REST URL for
 * the captured context, logs it under the "Ranking" tag, and asks PreguntadosRetrofitFactory, with
 * its default exception mapper, for a RankingClient at that URL.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.ranking.v1.infrastructure.connection.RankingConnectionProperties;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RankingClientInitializer extends Lambda<RankingClient> implements Function0<RankingClient> {

   /**
    * Context captured from createRankingClient; it is used for both the URL lookup and client
    * creation.
    */
   final Context $context;

   @Override
   public final RankingClient invoke() {
      String restUrl = RankingConnectionProperties.INSTANCE.getRestUrl(this.$context);
      Log.d("Ranking", "Connecting to " + restUrl);
      Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.$context, RankingClient.class, restUrl);
      // Throws if the factory returns null, rather than casting a null client.
      Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…ent::class.java, httpUrl)");
      return (RankingClient)client;
   }

   RankingClientInitializer(Context context) {
      super(0);
      this.$context = context;
   }
}
