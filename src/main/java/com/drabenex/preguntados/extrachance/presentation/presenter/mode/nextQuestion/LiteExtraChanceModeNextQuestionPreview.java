/*
 * Lite-mode presenter for the extra-chance next-question preview, which offers either a rewarded
 * video or a credit purchase. When costs arrive, it stores the credit price, sets up the view and,
 * on a first chance, logs the video ad status. The stored price and the view's ad status then
 * decide which option is shown, whether the credit balance appears and what analytics report. The
 * price field stays 0 until onExtraChanceCostsReceived runs, so a credit purchase tracked before
 * that reports 0.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode.nextQuestion;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview;

public final class LiteExtraChanceModeNextQuestionPreview implements ExtraChanceModeNextQuestionPreview {

    private final AdRewardTracker adRewardStatusTracker;
    private final ExtraChance extraChance;
    private final ExtraChanceTracker extraChanceTracker;
    private final ExtraChanceViewNextQuestionPreview view;
    /**
     * Credit price from the last ExtraChanceCosts received; only setExtraChancePriceInCredits
     * writes it.
     */
    private int extraChancePriceInCredits;

    public LiteExtraChanceModeNextQuestionPreview(ExtraChanceViewNextQuestionPreview view,
                                                  ExtraChance extraChance,
                                                  ExtraChanceTracker extraChanceTracker,
                                                  AdRewardTracker adRewardStatusTracker) {
        this.view = view;
        this.extraChance = extraChance;
        this.extraChanceTracker = extraChanceTracker;
        this.adRewardStatusTracker = adRewardStatusTracker;
    }

    @Override
    public void init(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // The default validation reported here reads the view's video status at this moment, so it
        // can differ from the option shown once costs arrive.
        trackExtraChanceShown(extraChanceAttributesToTrack);
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        view.disableButtons();
    }

    @Override
    public void onExtraChanceCostsReceived(ExtraChanceCosts extraChanceCosts) {
        // The price is stored first because showLiteNextQuestion passes this field to the credit
        // view.
        setExtraChancePriceInCredits(extraChanceCosts.costIn(CurrencyType.CREDITS));
        showLiteNextQuestion();
        trackAdRewardStatus();
    }

    @Override
    public void onUserCreditsReceived(Credits userCredits) {
        // The balance appears only in the credit path; when the video option is offered, this call
        // does nothing.
        if (!shouldShowVideo()) {
            view.showUserCredits(userCredits.getBalance());
        }
    }

    @Override
    public ExtraChanceValidation getFreePurchaseValidation() {
        return ExtraChanceValidation.VIDEO;
    }

    @Override
    public ExtraChanceValidation getPaidPurchaseValidation() {
        return ExtraChanceValidation.CREDITS;
    }

    @Override
    public ExtraChanceValidation getErrorPurchaseValidation() {
        return ExtraChanceValidation.ERROR;
    }

    @Override
    public void trackMonetization(ExtraChanceValidation validation, ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        extraChanceTracker.trackExtraChancePurchasedLite(validation,
                getPriceForValidation(validation),
                extraChance.getIteration(),
                extraChanceAttributesToTrack);
    }

    @Override
    public void trackExtraChanceShown(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        ExtraChanceQuestion question = extraChance.getQuestion();
        extraChanceTracker.trackExtraChanceShownLite(extraChance.getIteration(),
                getDefaultValidation(),
                question.getId(),
                extraChanceAttributesToTrack);
    }

    private void showLiteNextQuestion() {
        view.showLiteButtons();
        // The video is loaded on every call, even when the credit view is the one that ends up
        // shown.
        view.loadVideo();
        view.displayNextQuestion(extraChance.getQuestion().getText());
        // Example: on a first chance with status AVAILABLE, the video view shows. On a later
        // chance, or with any other status, the credit view shows with the stored price.
        if (shouldShowVideo()) {
            view.showVideoView();
        } else {
            view.showCreditView(extraChancePriceInCredits);
        }
    }

    private int getPriceForValidation(ExtraChanceValidation validation) {
        // Only a credit purchase carries a price; VIDEO and ERROR both report 0.
        return validation == ExtraChanceValidation.CREDITS ? extraChancePriceInCredits : 0;
    }

    private ExtraChanceValidation getDefaultValidation() {
        return shouldShowVideo() ? ExtraChanceValidation.VIDEO : ExtraChanceValidation.CREDITS;
    }

    private boolean isFirstExtraChance(ExtraChance extraChance) {
        return extraChance.isFirstChance();
    }

    private boolean isVideoRewardAvailable() {
        // Both conditions must hold: the view reports AVAILABLE and this is the first chance.
        // Later chances therefore never offer video.
        return view.getVideoRewardStatus() == AdStatus.AVAILABLE && isFirstExtraChance(extraChance);
    }

    private void setExtraChancePriceInCredits(int extraChancePriceInCredits) {
        this.extraChancePriceInCredits = extraChancePriceInCredits;
    }

    private boolean shouldShowVideo() {
        return isVideoRewardAvailable() && isFirstExtraChance(extraChance);
    }

    private void trackAdRewardStatus() {
        // Ad reward status is reported only for the first chance. It uses the classic placement
        // and the second-chance reward type, with whatever status the view reports at that moment.
        if (isFirstExtraChance(extraChance)) {
            adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.classic(),
                    AdRewardType.Companion.secondChance(),
                    view.getVideoRewardStatus()));
        }
    }

}
