/*
 * Fetches the ranking status from the ranking status service and caches its parts locally. Each
 * response is turned into a Ranking and stored, its attempts are stored, and the game clock is set
 * to the response's server time. The Action handler and the Throwable handler both clear the
 * ranking and attempts repositories, so those paths leave them empty instead of holding an older
 * copy. The last step maps each response to its RankingStatus through RankingStatusExtractor.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository;
import com.drabenex.preguntados.survival.v2.ranking.core.service.GameClock;
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService;
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService.Response;

import f.b.j0.Action;
import f.b.j0.Consumer;
import f.b.j0.Function;
import f.b.k;

public final class FindRankingStatus {

    private final RankingStatusService rankingStatusService;
    private final RankingRepository rankingRepository;
    private final AttemptsRepository attemptsRepository;
    private final GameClock gameClock;

    public FindRankingStatus(RankingStatusService rankingStatusService, RankingRepository rankingRepository,
                             AttemptsRepository attemptsRepository, GameClock gameClock) {
        this.rankingStatusService = rankingStatusService;
        this.rankingRepository = rankingRepository;
        this.attemptsRepository = attemptsRepository;
        this.gameClock = gameClock;
    }

    public final k<RankingStatus> invoke() {
        return rankingStatusService.findRankingStatus()
                .a(new Function<Response, k<Response>>() {
                    @Override
                    public final k<Response> apply(Response response) {
                        // The Ranking is rebuilt from the response's finish date, tier rewards,
                        // players and season id; CollectReward later searches this same data for
                        // the player's tier.
                        Ranking ranking = new Ranking(response.getFinishDate(), response.getTierRewards(), response
                                .getPlayers(), response.getSeasonId());
                        // Both repositories are written before the response is passed on, so later
                        // steps in the chain read this response's data.
                        storeRanking(ranking);
                        storeAttempts(response.getAttempts());
                        // Game time is taken from the server time carried by this response.
                        updateGameClock(response);
                        return k.e(response);
                    }
                })
                .c(new Action() {
                    @Override
                    public final void run() {
                        clearStorage();
                    }
                })
                .a(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable th) {
                        clearStorage();
                    }
                })
                .e(RankingStatusExtractor.INSTANCE);
    }

    private final void storeRanking(Ranking ranking) {
        rankingRepository.put(ranking);
    }

    private final void storeAttempts(Attempts attempts) {
        attemptsRepository.put(attempts);
    }

    private final void updateGameClock(Response response) {
        gameClock.setGameTime(response.getServerTime());
    }

    /**
     * Ranking and attempts are always wiped together, so neither repository keeps data from a
     * different response than the other.
     */
    private final void clearStorage() {
        rankingRepository.clean();
        attemptsRepository.clean();
    }
}
