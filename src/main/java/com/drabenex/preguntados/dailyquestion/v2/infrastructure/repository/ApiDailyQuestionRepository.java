/*
 * Builds the daily-question summary for the current session's user. find asks the client for that
 * user's summary, then maps the response into a domain Summary through SummaryResponseMapper,
 * which reads the reward factory held here.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.RewardFactory;

public final class ApiDailyQuestionRepository implements DailyQuestionRepository {
    private final SessionConfiguration configuration;
    private final DailyQuestionClient client;
    /**
     * Package-visible rather than private so SummaryResponseMapper can reach it through its
     * repository reference.
     */
    final RewardFactory rewardFactory;

    public ApiDailyQuestionRepository(SessionConfiguration configuration, DailyQuestionClient client, RewardFactory rewardFactory) {
        this.configuration = configuration;
        this.client = client;
        this.rewardFactory = rewardFactory;
    }

    @Override
    public Single<Summary> find() {
        // The user id is read from the configuration on every call to find, so a changed session
        // user is used on the next call.
        return this.client.find(this.configuration.getUserId()).map(new SummaryResponseMapper(this));
    }
}
