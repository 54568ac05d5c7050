/*
 * Decides whether the pet earns food for a feature. It reads the settings store's list of answer
 * counts that give food for that feature and checks whether the question count service's number of
 * last questions answered is in that list. Both collaborators are queried again on every call, so
 * nothing is cached between calls.
 */
package com.drabenex.preguntados.pet.core.service;

import com.drabenex.preguntados.pet.core.domain.Feature;
import com.drabenex.preguntados.pet.core.domain.Settings;
import com.drabenex.preguntados.pet.core.repository.SettingsRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LastQuestionGivesFoodService {
    private final SettingsRepository settingsRepository;
    private final QuestionCountService questionCountService;

    public LastQuestionGivesFoodService(SettingsRepository settingsRepository, QuestionCountService questionCountService) {
        Intrinsics.checkParameterIsNotNull(settingsRepository, "settingsRepository");
        Intrinsics.checkParameterIsNotNull(questionCountService, "questionCountService");
        this.settingsRepository = settingsRepository;
        this.questionCountService = questionCountService;
    }

    private final int answeredCountFor(Feature feature) {
        return this.questionCountService.lastQuestionsAnswered(feature);
    }

    // Answer counts that give food for the feature; empty when no settings or entry exist.
    private final List<Integer> foodForFeature(Feature feature) {
        List<Integer> food;
        Settings settings = this.settingsRepository.find();
        if (settings != null) {
            food = (List) settings.getFoodPerFeature().get(feature);
            if (food != null) {
                return food;
            }
        }

        food = CollectionsKt.emptyList();
        return food;
    }

    public final boolean invoke(Feature feature) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        // For example, a list of [3, 5] with a count of 5 returns true. With no settings, or no
        // entry for the feature, the list is empty and the result is false.
        return this.foodForFeature(feature).contains(this.answeredCountFor(feature));
    }
}
