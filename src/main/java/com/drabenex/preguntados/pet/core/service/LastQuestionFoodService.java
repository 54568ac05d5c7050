/*
 * Decides whether a feature's count of recently answered questions matches one of the food
 * thresholds stored for that feature in settings. Each invoke call reads the settings and the
 * count afresh, so nothing is cached between calls.
 */
package com.drabenex.preguntados.pet.core.service;

import com.drabenex.preguntados.pet.core.domain.Feature;
import com.drabenex.preguntados.pet.core.domain.Settings;
import com.drabenex.preguntados.pet.core.repository.SettingsRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LastQuestionFoodService {

    private final SettingsRepository settingsRepository;
    private final QuestionCountService questionCountService;

    public LastQuestionFoodService(final SettingsRepository settingsRepository,
                                   final QuestionCountService questionCountService) {
        Intrinsics.checkParameterIsNotNull(settingsRepository, "settingsRepository");
        Intrinsics.checkParameterIsNotNull(questionCountService, "questionCountService");
        this.settingsRepository = settingsRepository;
        this.questionCountService = questionCountService;
    }

    public final boolean invoke(final Feature feature) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        // This is an exact membership test, not a comparison. With thresholds [3, 5], a count of 5
        // gives true while 4 or 6 give false, and an empty list always gives false.
        return foodThresholds(feature).contains(answeredQuestionCount(feature));
    }

    /**
     * If settings are missing or the feature has no entry, this falls back to an empty list, and invoke
     * then depends on that list.
     */
    private List<Integer> foodThresholds(Feature feature) {
        Settings settings = settingsRepository.find();
        List<Integer> foodThresholds;
        if (settings != null) {
            // A feature with no key in the map yields null here, which falls through to the empty
            // list below.
            foodThresholds = (List) settings.getFoodPerFeature().get(feature);
            if (foodThresholds != null) {
                return foodThresholds;
            }
        }
        foodThresholds = CollectionsKt.emptyList();
        return foodThresholds;
    }

    private int answeredQuestionCount(final Feature feature) {
        // The count comes straight from QuestionCountService.lastQuestionsAnswered, and no bounds
        // are applied to it here.
        return questionCountService.lastQuestionsAnswered(feature);
    }
}
