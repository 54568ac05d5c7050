/*
 * Builds an EvaluateQuestionsAnsweredForFeedback use case by wiring its dependencies by hand. One
 * InMemoryImageQuestionAnswerRecordRepository is held statically, so every use case built here and
 * every caller of createImageQuestionAnswerRecordRepository share the same record store for the
 * life of the class. The preferences, tag checker and feature checker are built anew on each call
 * from the given Context. The config repository and toggles service come from their providers.
 */
package com.drabenex.preguntados.classic.single;

import android.content.Context;

import com.drabenex.preguntados.abtest.CheckTagService;
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService;
import com.drabenex.preguntados.classic.single.infrastructure.repository.InMemoryImageQuestionAnswerRecordRepository;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.game.question.core.action.EvaluateQuestionsAnsweredForFeedback;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class ImageQuestionFeedbackFactory {

    /**
     * Created once when the class loads. The create-prefixed accessor returns this same instance
     * and does not build a new one.
     */
    private static final InMemoryImageQuestionAnswerRecordRepository recordRepository = new InMemoryImageQuestionAnswerRecordRepository();

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final InMemoryImageQuestionAnswerRecordRepository createImageQuestionAnswerRecordRepository() {
            return recordRepository;
        }

        public final EvaluateQuestionsAnsweredForFeedback evaluateQuestionsAnsweredForFeedback(Context context) {
            // Opens the preferences under a fixed file name, so every use case built here reads
            // the same stored values.
            LocalPreferencesImpl preferences = new LocalPreferencesImpl(context, "com.drabenex.preguntados.preferences");
            DiskAppConfigRepository appConfigRepository = DiskAppConfigRepositoryProvider.provide();
            CheckTagService checkTagService = new CheckTagService(appConfigRepository);
            TogglesService togglesService = TogglesModule.Companion.getTogglesService();
            ImageQuestionFeedbackFeatureCheckerService featureChecker =
                new ImageQuestionFeedbackFeatureCheckerService(checkTagService, togglesService);
            // Taking the shared repository means answers recorded through it elsewhere are visible
            // to this evaluator.
            InMemoryImageQuestionAnswerRecordRepository recordRepository =
                createImageQuestionAnswerRecordRepository();

            return new EvaluateQuestionsAnsweredForFeedback(recordRepository, featureChecker, preferences);
        }
    }
}
