package com.drabenex.preguntados.pet.core.service;

import com.drabenex.preguntados.pet.core.domain.Feature;
import com.drabenex.preguntados.pet.core.domain.Settings;
import com.drabenex.preguntados.pet.core.repository.SettingsRepository;

import java.util.List;

import l.a0.i_2;
import l.f0.d.m_2;

/**
 * Answers whether the number of questions answered for a feature is exactly one of that feature's
 * configured food thresholds.
 */
public final class LastQuestionFoodService {

    private final SettingsRepository settingsRepository;
    private final QuestionCountService questionCountService;

    public LastQuestionFoodService(final SettingsRepository settingsRepository,
                                   final QuestionCountService questionCountService) {
        m_2.b(settingsRepository, "settingsRepository");
        m_2.b(questionCountService, "questionCountService");
        this.settingsRepository = settingsRepository;
        this.questionCountService = questionCountService;
    }

    public final boolean invoke(final Feature feature) {
        m_2.b(feature, "feature");
        // Only an exact match counts: a count above every threshold, or one between two
        // thresholds, gives false.
        return foodThresholds(feature).contains(answeredQuestionCount(feature));
    }

    /**
     * If settings are missing or the feature has no entry, this falls back to i_2.a(), and invoke
     * then depends on that list.
     */
    private List<Integer> foodThresholds(Feature feature) {
        Settings settings = settingsRepository.find();
        List<Integer> foodThresholds;
        if (settings != null) {
            foodThresholds = (List) settings.getFoodPerFeature().get(feature);
            if (foodThresholds != null) {
                return foodThresholds;
            }
        }
        foodThresholds = i_2.a();
        return foodThresholds;
    }

    private int answeredQuestionCount(final Feature feature) {
        return questionCountService.questionsAnswered(feature);
    }
}
