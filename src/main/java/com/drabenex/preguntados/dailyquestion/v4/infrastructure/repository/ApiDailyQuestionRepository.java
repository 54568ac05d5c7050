/*
 * Fetches the user's daily-question summary from the client and maps it into a domain Summary. The
 * user id comes from the session configuration at call time. Two factories do the conversion:
 * RewardFactory turns the reward list into domain rewards, and ReplayPriceFactory converts the
 * replay price. Availability and the next-available value pass through untouched. All four
 * collaborators are null-checked in the constructor, so find relies on them being present.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.repository;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.SummaryResponse;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.ReplayPriceFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.RewardFactory;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiDailyQuestionRepository implements DailyQuestionRepository {

    private final SessionConfiguration configuration;
    private final DailyQuestionClient client;
    private final RewardFactory rewardFactory;
    private final ReplayPriceFactory replayPriceFactory;

    public ApiDailyQuestionRepository(SessionConfiguration configuration, DailyQuestionClient client,
                                      RewardFactory rewardFactory,
                                      ReplayPriceFactory replayPriceFactory) {
        // These checks fail fast with the parameter name, so a missing dependency is reported here
        // and not as a later error inside the Rx stream.
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(rewardFactory, "rewardFactory");
        Intrinsics.checkParameterIsNotNull(replayPriceFactory, "replayPriceFactory");
        this.configuration = configuration;
        this.client = client;
        this.rewardFactory = rewardFactory;
        this.replayPriceFactory = replayPriceFactory;
    }

    @Override
    public Single<Summary> find() {
        Single<Summary> result =
                this.client
                        .find(this.configuration.getUserId())
                        .map((SummaryResponse it) -> {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // Fields are passed in Summary's constructor order: rewards,
                            // availability flag, converted replay price, then the next-available
                            // value exactly as the response gives it.
                            return new Summary(this.rewardFactory.create(it.getRewards()),
                                    it.isAvailable(),
                                    this.replayPriceFactory.create(it.getReplayPrice()),
                                    it.getNextAvailable());
                        });
        // Fails loudly if the mapped Single is null rather than returning null to a caller
        // expecting a stream.
        Intrinsics.checkExpressionValueIsNotNull(result, "client.find(configuratio….nextAvailable)\n        }");
        return result;
    }
}
