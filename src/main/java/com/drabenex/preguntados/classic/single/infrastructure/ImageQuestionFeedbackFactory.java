/*
 * Assembles the image-question feedback feature: the popup dialog, its presenter, the answer
 * tracker and the evaluator that decides when feedback applies. All components that need answer
 * records get one process-wide in-memory repository. As a result, answers recorded by any tracker
 * are visible to every evaluator. Preferences are opened by the same store name wherever they are
 * needed, and the API client is rebuilt on each creation.
 */
package com.drabenex.preguntados.classic.single.infrastructure;

import android.app.Dialog;
import android.content.Context;

import com.drabenex.preguntados.abtest.CheckTagService;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedbackTracker;
import com.drabenex.preguntados.classic.single.domain.action.SendImageQuestionFeedback;
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService;
import com.drabenex.preguntados.classic.single.infrastructure.repository.ApiUserImageQuestionFeedBackRepository;
import com.drabenex.preguntados.classic.single.infrastructure.repository.InMemoryImageQuestionAnswerRecordRepository;
import com.drabenex.preguntados.classic.single.infrastructure.repository.UserImageQuestionClient;
import com.drabenex.preguntados.classic.single.presentation.imagefeedback.ImageFeedBackContract;
import com.drabenex.preguntados.classic.single.presentation.imagefeedback.ImageFeedBackPresenter;
import com.drabenex.preguntados.classic.single.presentation.imagefeedback.ImageQuestionsFeedbackPopupDialog;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.game.question.core.action.EvaluateQuestionsAnsweredForFeedback;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageQuestionFeedbackFactory {

    /**
     * Shared name of the local preferences store. The evaluator and the feedback sender both open
     * the store under this name.
     */
    private static final String COM_DRABENEX_PREGUNTADOS_PREFERENCES = "com.drabenex.preguntados.preferences";
    /**
     * Single companion instance through which the outer static methods delegate.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created once when the class loads and handed out by every factory method. Replacing it with
     * a per-call instance would separate what trackers record from what evaluators read.
     */
    private static final InMemoryImageQuestionAnswerRecordRepository imageQuestionAnswerRecordRepository = new InMemoryImageQuestionAnswerRecordRepository();

    /**
     * Holds every construction method. Only some of them are mirrored as static methods on the
     * outer class.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Public entry used by the static field initializer. It ignores the marker and delegates
         * to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Dialog createDialog(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new ImageQuestionsFeedbackPopupDialog(context);
        }

        /**
         * Despite its name, this returns the existing static repository and never builds a new
         * one.
         */
        public final InMemoryImageQuestionAnswerRecordRepository createImageQuestionAnswerRecordRepository() {
            return imageQuestionAnswerRecordRepository;
        }

        /**
         * Pairs a fresh analytics event tracker with the shared answer-record repository.
         */
        public final ImageQuestionFeedbackTracker createImageQuestionFeedbackTracker(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            TrackEvent track = createTrackEvent(context);
            InMemoryImageQuestionAnswerRecordRepository imageQuestionAnswerRecordRepository =
                    createImageQuestionAnswerRecordRepository();
            return new ImageQuestionFeedbackTracker(track, imageQuestionAnswerRecordRepository);
        }

        /**
         * Builds two trackers: one passed directly to the presenter and one inside the feedback
         * sender. Both use the shared repository but separate TrackEvent instances.
         */
        public final ImageFeedBackPresenter createPresenter(ImageFeedBackContract.View view, Context context) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(context, "context");
            CheckTagService checkTagService = createCheckTagService();
            SendImageQuestionFeedback sendImageQuestionFeedback = createSendImageQuestionFeedback(context);
            ImageQuestionFeedbackTracker imageQuestionFeedbackTracker = createImageQuestionFeedbackTracker(context);
            return new ImageFeedBackPresenter(checkTagService, view, sendImageQuestionFeedback,
                    imageQuestionFeedbackTracker);
        }

        /**
         * Combines the shared answer records, a feature checker built from A/B tags and toggles,
         * and local preferences into the evaluator.
         */
        public final EvaluateQuestionsAnsweredForFeedback evaluateQuestionsAnsweredForFeedback(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // A new preferences wrapper on each call. It shares data only through the store name.
            LocalPreferencesImpl preferences = new LocalPreferencesImpl(context, COM_DRABENEX_PREGUNTADOS_PREFERENCES);
            CheckTagService checkTagService = createCheckTagService();
            TogglesService togglesService = TogglesModule.Companion.getTogglesService();
            ImageQuestionFeedbackFeatureCheckerService featureCheckerService =
                    new ImageQuestionFeedbackFeatureCheckerService(checkTagService, togglesService);
            InMemoryImageQuestionAnswerRecordRepository imageQuestionAnswerRecordRepository =
                    createImageQuestionAnswerRecordRepository();
            return new EvaluateQuestionsAnsweredForFeedback(imageQuestionAnswerRecordRepository, featureCheckerService,
                    preferences);
        }

        private final TrackEvent createTrackEvent(Context context) {
            return AnalyticsFactory.createTrackEventAction(context);
        }

        /**
         * Each repository gets its own newly built API client.
         */
        private final ApiUserImageQuestionFeedBackRepository createApiUserImageQuestionFeedBackRepository() {
            UserImageQuestionClient client = createUserImageQuestionClient();
            return new ApiUserImageQuestionFeedBackRepository(client);
        }

        /**
         * The sender gets its own tracker rather than the presenter's, so both record into the
         * same shared repository.
         */
        private final SendImageQuestionFeedback createSendImageQuestionFeedback(Context context) {
            ApiUserImageQuestionFeedBackRepository userImageQuestionFeedBackRepository =
                    createApiUserImageQuestionFeedBackRepository();
            LocalPreferencesImpl preferences = new LocalPreferencesImpl(context, COM_DRABENEX_PREGUNTADOS_PREFERENCES);
            ImageQuestionFeedbackTracker imageQuestionFeedbackTracker =
                    createImageQuestionFeedbackTracker(context);
            return new SendImageQuestionFeedback(userImageQuestionFeedBackRepository, preferences,
                    imageQuestionFeedbackTracker);
        }

        /**
         * Reads the disk-backed app configuration and fails with a message if the provider returns
         * null.
         */
        private final CheckTagService createCheckTagService() {
            DiskAppConfigRepository appConfigRepository = DiskAppConfigRepositoryProvider.provide();
            Intrinsics.checkExpressionValueIsNotNull(appConfigRepository,
                    "DiskAppConfigRepositoryProvider.provide()");
            return new CheckTagService(appConfigRepository);
        }

        /**
         * Same Retrofit construction as the classic game client, with server errors mapped. The
         * Object result is null-checked before the cast.
         */
        private final UserImageQuestionClient createUserImageQuestionClient() {
            Object client = PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.Companion.create())
                    .createClient(AndroidComponentsFactory.provideContext(), UserImageQuestionClient.class);
            Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto\u2026estionClient::class.java)");
            return (UserImageQuestionClient) client;
        }
    }

    /**
     * Static shortcuts that forward to the companion. createPresenter has no static counterpart
     * here.
     */
    public static final EvaluateQuestionsAnsweredForFeedback evaluateQuestionsAnsweredForFeedback(Context context) {
        return Companion.evaluateQuestionsAnsweredForFeedback(context);
    }

    public static final ImageQuestionFeedbackTracker createImageQuestionFeedbackTracker(Context context) {
        return Companion.createImageQuestionFeedbackTracker(context);
    }

    public static final Dialog createDialog(Context context) {
        return Companion.createDialog(context);
    }
}
