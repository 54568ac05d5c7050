package com.drabenex.preguntados.ranking.v1.infrastructure;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.ranking.v1.infrastructure.connection.RankingConnectionProperties;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.RankingClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import f.e0.c.a_2;
import f.e0.d.m;
import f.e0.d.n;

/**
 * Builds the RankingClient that Factory.createRankingClient requests. The REST URL is read through
 * the captured context at build time and logged at debug level.
 */
final class RankingClientInitializer extends n<RankingClient> implements a_2<RankingClient> {

   final Context $context;

   @Override
   public final RankingClient invoke() {
      String restUrl = RankingConnectionProperties.INSTANCE.getRestUrl(this.$context);
      Log.d("Ranking", "Connecting to " + restUrl);
      Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.$context, RankingClient.class, restUrl);
      m.a(client, "PreguntadosRetrofitFacto…ent::class.java, httpUrl)");
      return (RankingClient)client;
   }

   RankingClientInitializer(Context context) {
      super(0);
      this.$context = context;
   }
}
