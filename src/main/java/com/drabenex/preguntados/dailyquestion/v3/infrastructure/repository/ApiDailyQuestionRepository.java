/*
 * Fetches the daily-question summary from the network for the session's user and turns the raw
 * response into a domain Summary. find hands the user id from SessionConfiguration to
 * DailyQuestionClient, then maps the single response through a SummaryMapper that reads this
 * repository's reward and replay-price factories.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.ReplayPriceFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.RewardFactory;

import kotlin.jvm.internal.Intrinsics;
public final class ApiDailyQuestionRepository implements DailyQuestionRepository {

    private final SessionConfiguration configuration;
    private final DailyQuestionClient client;
    /**
     * Package-private rather than private so SummaryMapper, in the same package, can read both
     * factories during mapping.
     */
    final RewardFactory rewardFactory;
    final ReplayPriceFactory replayPriceFactory;

    public ApiDailyQuestionRepository(SessionConfiguration configuration, DailyQuestionClient client, RewardFactory rewardFactory, ReplayPriceFactory replayPriceFactory) {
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
        // A new SummaryMapper is built per find call and bound to this repository; each emitted
        // response becomes one Summary, and a client error passes through map untouched.
        Single summary = this.client.find(this.configuration.getUserId()).map(new SummaryMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(summary, "client.find(configuratio….nextAvailable)\n        }");
        return summary;
    }
}
