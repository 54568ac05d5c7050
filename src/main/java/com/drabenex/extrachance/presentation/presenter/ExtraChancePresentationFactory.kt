/*
 * Builds extra-chance presenters by pulling every collaborator from ExtraChanceFactory and
 * AdRewardTrackerFactory. Both builders pass the same dependencies in the same positional order;
 * they differ only in the presenter class and in whether an image repository is passed. Each call
 * creates its collaborators through the create and provide functions, while eventBus is read as a
 * property. The Context only reaches the extra-chance tracker and the ad reward tracker, and info
 * reaches both the load action and the presenter itself.
 */
package com.drabenex.extrachance.presentation.presenter

import android.content.Context
import com.drabenex.extrachance.core.ExtraChanceFactory
import com.drabenex.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.extrachance.presentation.presenter.nextQuestion.ExtraChancePresenterNextQuestionPreview
import com.drabenex.extrachance.presentation.view.ExtraChanceView
import com.drabenex.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory

object ExtraChancePresentationFactory {

    /**
     * Used with the next-question preview view. Unlike createPresenter, it also passes the
     * extra-chance image repository, placed between info and the video configuration.
     */
    fun createNextQuestionPreviewPresenter(
        context: Context,
        view: ExtraChanceViewNextQuestionPreview,
        info: ExtraChanceInfo
    ): ExtraChancePresenterNextQuestionPreview =
        ExtraChancePresenterNextQuestionPreview(
            view,
            ExtraChanceFactory.createVersionService(),
            ExtraChanceFactory.createGetFreeExtraChances(),
            ExtraChanceFactory.createGetExtraChancePrice(),
            ExtraChanceFactory.createGetCredits(),
            ExtraChanceFactory.createGetCoins(),
            ExtraChanceFactory.createConsumeFreeExtraChance(),
            ExtraChanceFactory.eventBus,
            ExtraChanceFactory.createConsumeCredits(),
            ExtraChanceFactory.createExtraChanceTracker(context),
            ExtraChanceFactory.createCreditsIncreaseObservable(),
            AdRewardTrackerFactory.createWithStatus(context),
            ExtraChanceFactory.createLoadExtraChance(info),
            ExtraChanceFactory.createClearExtraChance(),
            info,
            ExtraChanceFactory.provideExtraChanceImageRepository(),
            ExtraChanceFactory.provideExtraChanceShouldShowVideoConfiguration()
        )

    /**
     * Arguments are positional, so any reordering here must match the ExtraChancePresenter
     * constructor. The list is the preview builder's list minus the image repository.
     */
    fun createPresenter(
        context: Context,
        view: ExtraChanceView,
        info: ExtraChanceInfo
    ): ExtraChancePresenter =
        ExtraChancePresenter(
            view,
            ExtraChanceFactory.createVersionService(),
            ExtraChanceFactory.createGetFreeExtraChances(),
            ExtraChanceFactory.createGetExtraChancePrice(),
            ExtraChanceFactory.createGetCredits(),
            ExtraChanceFactory.createGetCoins(),
            ExtraChanceFactory.createConsumeFreeExtraChance(),
            ExtraChanceFactory.eventBus,
            ExtraChanceFactory.createConsumeCredits(),
            ExtraChanceFactory.createExtraChanceTracker(context),
            ExtraChanceFactory.createCreditsIncreaseObservable(),
            AdRewardTrackerFactory.createWithStatus(context),
            ExtraChanceFactory.createLoadExtraChance(info),
            ExtraChanceFactory.createClearExtraChance(),
            info,
            ExtraChanceFactory.provideExtraChanceShouldShowVideoConfiguration()
        )
}
