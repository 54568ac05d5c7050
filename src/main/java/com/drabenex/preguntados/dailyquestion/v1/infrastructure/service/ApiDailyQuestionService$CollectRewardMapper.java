/*
 * Turns a collect response into a CollectRewardResult as the map step of the collect request, with
 * apply handing the work to mapResponse.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.CollectResponse;

final class ApiDailyQuestionService$CollectRewardMapper implements Function<CollectResponse, CollectRewardResult> {
    final ApiDailyQuestionService service;

    ApiDailyQuestionService$CollectRewardMapper(ApiDailyQuestionService apiDailyQuestionService) {
        this.service = apiDailyQuestionService;
    }

    @Override
    public CollectRewardResult apply(CollectResponse collectResponse) {
        return mapResponse(collectResponse);
    }

    public final CollectRewardResult mapResponse(CollectResponse collectResponse) {
        // Reads the package-private factory field directly, so this class has to stay in the same
        // package as ApiDailyQuestionService.
        return this.service.factory.create(collectResponse);
    }
}
