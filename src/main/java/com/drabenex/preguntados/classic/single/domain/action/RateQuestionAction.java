/*
 * Sends question ratings to the classic game service for the current account. Both invoke
 * overloads wrap their input in a MultipleRateRequest of RateRequest entries. They return the
 * service's Completable for the given id, with the user id read from UserAccount on each call. The
 * first overload builds a one-entry list, and the second maps a list of QuestionRate one to one.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import com.drabenex.preguntados.classic.single.domain.model.QuestionRate;
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService;
import com.drabenex.preguntados.classic.single.infrastructure.dto.MultipleRateRequest;
import com.drabenex.preguntados.classic.single.infrastructure.dto.RateRequest;
import com.drabenex.preguntados.user.service.UserAccount;

import io.reactivex.Completable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class RateQuestionAction {
    private final ApiClassicGameService apiClassicGameService;
    private final UserAccount userAccount;

    public RateQuestionAction(UserAccount userAccount, ApiClassicGameService apiClassicGameService) {
        this.userAccount = userAccount;
        this.apiClassicGameService = apiClassicGameService;
    }

    public final Completable invoke(long id, long questionId, String language, String rate) {
        MultipleRateRequest request = new MultipleRateRequest(CollectionsKt.listOf(new RateRequest(questionId, language, rate)));
        return apiClassicGameService.rateQuestion(this.userAccount.getUserId(), id, request);
    }

    public final Completable invoke(long id, List<QuestionRate> rates) {
        // Presizes the list to the size of rates, since collectionSizeOrDefault falls back to 10
        // only for iterables that are not collections; an empty rates list still sends a request
        // with no entries.
        ArrayList<RateRequest> requestQuestions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rates, 10));

        for (QuestionRate item : rates) {
            // The entries keep the order of rates, and each QuestionRate field lands in the same
            // role of its RateRequest.
            requestQuestions.add(new RateRequest(item.getQuestionId(), item.getLanguage(), item.getRate()));
        }

        MultipleRateRequest request = new MultipleRateRequest(requestQuestions);
        return apiClassicGameService.rateQuestion(this.userAccount.getUserId(), id, request);
    }
}
