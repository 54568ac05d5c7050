/*
 * Fetches the game assigned to this user from a remote API and turns the response into a
 * GameSchedule. On each successful response, the server's timestamp first resyncs the shared
 * ServerClock; then the response's epoch-second dates and its reward are converted into domain
 * objects. An empty result from the client passes through as an empty Maybe, and request errors
 * propagate unchanged.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;
import com.drabenex.preguntados.trivialive.v3.core.repository.GameScheduleRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.clock.ServerClock;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.GameResponse;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.RewardResponse;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.RewardResponseParser;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ApiCountrySegmentationGameScheduleRepository implements GameScheduleRepository {

    private final GameClient gameClient;
    private final ServerClock clock;
    /**
     * Fixed at construction, so one instance always queries the same user.
     */
    private final long userId;

    public ApiCountrySegmentationGameScheduleRepository(GameClient gameClient, ServerClock serverClock, long userId) {
        this.gameClient = gameClient;
        this.clock = serverClock;
        this.userId = userId;
    }

    private final GameSchedule parseGameSchedule(GameResponse gameResponse) {
        // The three dates arrive as epoch seconds and are scaled to milliseconds; arguments go in
        // the order start, pre-show start, finish, then reward and the right-answer flag.
        return new GameSchedule.Factory()
                .create(
                        gameResponse.getGameId(),
                        ApiCountrySegmentationGameScheduleRepositoryKt.dateTimeFromEpochSeconds(gameResponse.getStartDate()),
                        ApiCountrySegmentationGameScheduleRepositoryKt.dateTimeFromEpochSeconds(gameResponse.getStartPreShowDate()),
                        ApiCountrySegmentationGameScheduleRepositoryKt.dateTimeFromEpochSeconds(gameResponse.getFinishDate()),
                        parseReward(gameResponse.getReward()),
                        gameResponse.getRightAnswerEnabled());
    }

    private final Reward parseReward(RewardResponse rewardResponse) {
        return new RewardResponseParser().parse(rewardResponse);
    }

    @Override
    public Maybe<GameSchedule> find() {
        // doOnSuccess runs before map, so the clock is adjusted even if parsing then fails, and
        // later ServerClock reads reflect this response's server time.
        Maybe<GameSchedule> maybe = this.gameClient.getGameForUser("3", this.userId).doOnSuccess(new Consumer<GameResponse>() {
            @Override
            public final void accept(GameResponse gameResponse) {
                ApiCountrySegmentationGameScheduleRepository.this.clock.adjustTime(gameResponse.getServerTimeInMillis());
            }
        }).map(new Function<GameResponse, GameSchedule>() {
            @Override
            public final GameSchedule apply(GameResponse gameResponse) {
                return ApiCountrySegmentationGameScheduleRepository.this.parseGameSchedule(gameResponse);
            }
        });
        return maybe;
    }
}
