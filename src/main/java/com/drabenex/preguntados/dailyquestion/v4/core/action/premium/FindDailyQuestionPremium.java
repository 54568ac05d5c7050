/*
 * Loads the premium summary by delegating to the repository's find with no arguments of its own;
 * nothing is kept here, so each invoke asks the repository again.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action.premium;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumSummary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPremiumRepository;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
public final class FindDailyQuestionPremium {
    private final DailyQuestionPremiumRepository repository;

    public FindDailyQuestionPremium(DailyQuestionPremiumRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Single<PremiumSummary> invoke() {
        return this.repository.find();
    }
}
