/*
 * Loads the user's premium daily-question summary from the client and converts the response into a
 * domain PremiumSummary. The session configuration supplies the user id for the request, and the
 * shared RewardFactory turns the response's reward list into domain rewards. Purchase state and
 * product id are copied across unchanged. Constructor checks reject null collaborators up front,
 * so find can use them without further guards.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.repository;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumSummary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPremiumRepository;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.PremiumSummaryResponse;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.RewardFactory;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiDailyQuestionPremiumRepository implements DailyQuestionPremiumRepository {

    private final SessionConfiguration configuration;
    private final DailyQuestionClient client;
    private final RewardFactory rewardFactory;

    public ApiDailyQuestionPremiumRepository(SessionConfiguration configuration,
                                             DailyQuestionClient client,
                                             RewardFactory rewardFactory) {
        // Each Intrinsics check throws at once with the parameter name, so a wiring mistake shows
        // up at construction instead of later inside the stream.
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(rewardFactory, "rewardFactory");
        this.configuration = configuration;
        this.client = client;
        this.rewardFactory = rewardFactory;
    }

    @Override
    public Single<PremiumSummary> find() {
        // The user id is read when find is called, so a repository built before login still
        // queries whoever is configured at call time.
        Single<PremiumSummary> result =
                this.client
                        .findPremium(this.configuration.getUserId())
                        .map((PremiumSummaryResponse it) -> {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // Argument order must match PremiumSummary's constructor: converted
                            // rewards, then the purchased flag, then the product id.
                            return new PremiumSummary(this.rewardFactory.create(it.getRewards()),
                                    it.getPurchased(), it.getProductId());
                        });
        // Guards against a null Single coming back from the client chain before it is handed to
        // callers.
        Intrinsics.checkExpressionValueIsNotNull(result, "client.findPremium(confi…, it.productId)\n        }");
        return result;
    }
}
