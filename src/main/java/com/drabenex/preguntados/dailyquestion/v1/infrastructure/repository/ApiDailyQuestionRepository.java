/*
 * Loads the daily question summary from the HTTP client for the session's user and maps the
 * response into a domain Summary. The user id is read from the configuration on each find call.
 * The reward factory is left package-visible so that SummaryMapper can reach it through its
 * repository reference.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.factory.RewardFactory;

import kotlin.jvm.internal.Intrinsics;
public final class ApiDailyQuestionRepository implements DailyQuestionRepository {

    private final SessionConfiguration configuration;
    private final DailyQuestionClient client;
    /**
     * Package-private so SummaryMapper can read it directly.
     */
    final RewardFactory rewardFactory;

    public ApiDailyQuestionRepository(SessionConfiguration configuration,
                                      DailyQuestionClient client,
                                      RewardFactory rewardFactory) {
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(rewardFactory, "rewardFactory");

        this.configuration = configuration;
        this.client = client;
        this.rewardFactory = rewardFactory;
    }

    @Override
    public Single<Summary> find() {
        // The user id is read when find is called, before anyone subscribes. Mapping runs only
        // when the client's Single emits, and an error from the client passes through unchanged.
        Single<Summary> result = client.find(configuration.getUserId()).map(new SummaryMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(result, "client.find(configuratio\u2026it.isAvailable)\n        }");
        return result;
    }
}
