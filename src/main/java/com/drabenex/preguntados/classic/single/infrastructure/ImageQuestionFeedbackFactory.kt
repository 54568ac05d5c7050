/*
 * Assembles the image-question feedback flow: the popup dialog, its presenter, the send action,
 * the tracker and the evaluator that decides when feedback applies. One in-memory answer-record
 * repository lives in the companion for the life of the process. Every tracker and evaluator built
 * here shares it, so answers recorded through one are visible to the others. Everything else,
 * including Retrofit clients and preference wrappers, is built anew per call. The preferences are
 * always opened under the same file name with the application context.
 */
package com.drabenex.preguntados.classic.single.infrastructure

import android.app.Dialog
import android.content.Context
import com.drabenex.preguntados.abtest.CheckTagService
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedbackTracker
import com.drabenex.preguntados.classic.single.domain.action.SendImageQuestionFeedback
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService
import com.drabenex.preguntados.classic.single.infrastructure.repository.ApiUserImageQuestionFeedBackRepository
import com.drabenex.preguntados.classic.single.infrastructure.repository.InMemoryImageQuestionAnswerRecordRepository
import com.drabenex.preguntados.classic.single.infrastructure.repository.UserImageQuestionClient
import com.drabenex.preguntados.classic.single.presentation.imagefeedback.ImageFeedBackContract
import com.drabenex.preguntados.classic.single.presentation.imagefeedback.ImageFeedBackPresenter
import com.drabenex.preguntados.classic.single.presentation.imagefeedback.ImageQuestionsFeedbackPopupDialog
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.game.question.core.action.EvaluateQuestionsAnsweredForFeedback
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl

class ImageQuestionFeedbackFactory {
    companion object {
        /**
         * Created once when the companion initializes; it is the only mutable state this factory
         * keeps.
         */
        private val imageQuestionAnswerRecordRepository =
            InMemoryImageQuestionAnswerRecordRepository()
        /**
         * Preference file name shared by the send action and the evaluator, so both work on the
         * same stored values.
         */
        private const val COM_DRABENEX_PREGUNTADOS_PREFERENCES = "com.drabenex.preguntados.preferences"

        private fun createApiUserImageQuestionFeedBackRepository(): ApiUserImageQuestionFeedBackRepository {
            return ApiUserImageQuestionFeedBackRepository(createUserImageQuestionClient())
        }

        private fun createCheckTagService(): CheckTagService {
            return CheckTagService(DiskAppConfigRepositoryProvider.provide())
        }

        private fun createSendImageQuestionFeedback(context: Context): SendImageQuestionFeedback {
            // The sender gets its own tracker, separate from the one the presenter receives,
            // though both point at the shared repository.
            return SendImageQuestionFeedback(
                createApiUserImageQuestionFeedBackRepository(),
                LocalPreferencesImpl(
                    context.applicationContext,
                    COM_DRABENEX_PREGUNTADOS_PREFERENCES
                ),
                createImageQuestionFeedbackTracker()
            )
        }

        @JvmStatic
        fun createDialog(context: Context): Dialog {
            return ImageQuestionsFeedbackPopupDialog(context)
        }

        /**
         * Despite the name, returns the shared singleton rather than a new repository.
         */
        fun createImageQuestionAnswerRecordRepository(): InMemoryImageQuestionAnswerRecordRepository {
            return imageQuestionAnswerRecordRepository
        }

        @JvmStatic
        fun createImageQuestionFeedbackTracker(): ImageQuestionFeedbackTracker {
            return ImageQuestionFeedbackTracker(
                createTrackEvent(),
                imageQuestionAnswerRecordRepository
            )
        }

        fun createPresenter(
            view: ImageFeedBackContract.View,
            context: Context
        ): ImageFeedBackPresenter {
            // Arguments follow the presenter's constructor: tag checker, view, sender, tracker. A
            // new CheckTagService is built over the disk app-config provider on each call.
            return ImageFeedBackPresenter(
                createCheckTagService(),
                view,
                createSendImageQuestionFeedback(context),
                createImageQuestionFeedbackTracker()
            )
        }

        private fun createTrackEvent(): TrackEvent {
            return AnalyticsFactory.createTrackEventAction()
        }

        /**
         * Builds a fresh Retrofit client with the server exception mapper on each call, the same
         * way ApiServiceFactory does for the game API.
         */
        private fun createUserImageQuestionClient(): UserImageQuestionClient {
            val retrofitFactory = PreguntadosRetrofitFactory.withExceptionMapper(
                PreguntadosServerExceptionMapper.create()
            )
            return retrofitFactory.createClient(
                AndroidComponentsFactory.provideContext(),
                UserImageQuestionClient::class.java
            )
        }

        @JvmStatic
        fun evaluateQuestionsAnsweredForFeedback(context: Context): EvaluateQuestionsAnsweredForFeedback {
            val prefs = LocalPreferencesImpl(
                context.applicationContext,
                COM_DRABENEX_PREGUNTADOS_PREFERENCES
            )
            val checkTagService = createCheckTagService()
            val featureService = ImageQuestionFeedbackFeatureCheckerService(
                checkTagService, TogglesModule.getTogglesService()
            )
            return EvaluateQuestionsAnsweredForFeedback(
                createImageQuestionAnswerRecordRepository(),
                featureService,
                prefs
            )
        }
    }
}
