/*
 * Fetches the player's ranking status and collects its reward through RankingClient, sending a
 * fixed API version and the session's player id on each call. Status data is turned into a
 * RankingStatusService.Response by RankingDataParser.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v1.core.service.RankingStatusService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class ApiRankingStatusService implements RankingStatusService {

   /**
    * Sent as the X-Accept-Version header; it equals RankingClient.VERSION.
    */
   private static final String VERSION = "1";

   private final RankingClient rankingClient;
   private final SessionConfiguration sessionConfiguration;
   private final RankingDataParser rankingDataParser;

   public ApiRankingStatusService(RankingClient rankingClient,
                                  SessionConfiguration sessionConfiguration,
                                  RankingDataParser rankingDataParser) {
      this.rankingClient = rankingClient;
      this.sessionConfiguration = sessionConfiguration;
      this.rankingDataParser = rankingDataParser;
   }

   @Override
   public Maybe<Response> findRankingStatus() {
      // If the Maybe completes empty, map is skipped and the parser is never called. Otherwise
      // parse runs once for each emitted RankingData, which also sets the game clock.
      Maybe<Response> rankingStatus = rankingClient.findRanking(VERSION,
                                                                sessionConfiguration.getPlayerId())
         .map(new Function<RankingData, Response>() {
            @Override
            public Response apply(RankingData it) {
               return rankingDataParser.parse(it);
            }
         });
      return rankingStatus;
   }

   @Override
   public Completable collectReward() {
      return rankingClient.collectReward(VERSION,
                                         sessionConfiguration.getPlayerId());
   }
}
