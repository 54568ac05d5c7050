/*
 * Runs the lite extra-chance screen, where a reward video is offered instead of paying credits.
 * When costs arrive, it stores the credit price, shows the lite buttons, loads the video and picks
 * either the video view or the credit view. The pick is made by shouldShowVideo, which asks the
 * view for the ad status on every call. The same rule drives getCurrentValidation for the shown
 * event and decides whether the credit balance is displayed. The stored price is read back only
 * when a purchase is tracked or the credit view is shown.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode;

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
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceView;

/**
 * In charge of communicating with the view while showing the Extra Chance in LITE version.
 */
public final class LiteExtraChanceMode implements ExtraChanceMode {

    private final ExtraChanceView view;
    private final ExtraChance extraChance;
    private final ExtraChanceTracker extraChanceTracker;
    private final AdRewardTracker adRewardStatusTracker;

    /**
     * Set only by onExtraChanceCostsReceived and 0 until then. A purchase tracked before costs
     * arrive therefore reports a price of 0.
     */
    private int extraChancePriceInCredits;

    public LiteExtraChanceMode(ExtraChanceView view, ExtraChance extraChance,
                               ExtraChanceTracker extraChanceTracker,
                               AdRewardTracker adRewardStatusTracker) {
        this.view = view;
        this.extraChance = extraChance;
        this.extraChanceTracker = extraChanceTracker;
        this.adRewardStatusTracker = adRewardStatusTracker;
    }

    private void showLiteOptions() {
        view.showLiteButtons();
        // The video is loaded before the branch, so it loads even when the credit view ends up
        // being shown.
        view.loadVideo();
        if (shouldShowVideo()) {
            view.showVideoView();
        } else {
            view.showCreditView(extraChancePriceInCredits);
        }
    }

    /**
     * Only CREDITS carries a price; VIDEO and ERROR report 0. For example, with a cost of 10
     * credits, CREDITS gives 10 and VIDEO gives 0.
     */
    private int getPriceFor(ExtraChanceValidation extraChanceValidation) {
        return extraChanceValidation == ExtraChanceValidation.CREDITS ? extraChancePriceInCredits : 0;
    }

    private ExtraChanceValidation getCurrentValidation() {
        return shouldShowVideo() ? ExtraChanceValidation.VIDEO : ExtraChanceValidation.CREDITS;
    }

    private boolean isFirstChance(ExtraChance extraChance) {
        return extraChance.isFirstChance();
    }

    /**
     * The status is read from the view on every call and is not cached. If the ad status changes
     * between calls, the shown event, the chosen view and the balance display can disagree.
     */
    private boolean isVideoRewardAvailable() {
        return view.getVideoRewardStatus() == AdStatus.AVAILABLE && isFirstChance(extraChance);
    }

    private void setExtraChancePriceInCredits(int extraChancePriceInCredits) {
        this.extraChancePriceInCredits = extraChancePriceInCredits;
    }

    /**
     * The video is offered only on the first chance and only while the view reports AVAILABLE. Any
     * later chance always falls back to credits.
     */
    private boolean shouldShowVideo() {
        return isVideoRewardAvailable() && isFirstChance(extraChance);
    }

    private void trackVideoRewardStatus() {
        // Reward status is tracked only on the first chance, which is the only case where a video
        // can be offered.
        if (isFirstChance(extraChance)) {
            adRewardStatusTracker.trackStatusEvent(
                    new AdRewardStatusEvent(AdPlacement.Companion.classic(),
                            AdRewardType.Companion.secondChance(),
                            view.getVideoRewardStatus()
                    )
            );
        }
    }

    @Override
    public ExtraChanceValidation getErrorPurchaseValidation() {
        return ExtraChanceValidation.ERROR;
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
    public void init(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        trackExtraChanceShown(extraChanceAttributesToTrack);
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        view.disableButtons();
    }

    @Override
    public void onExtraChanceCostsReceived(ExtraChanceCosts costs) {
        // The price must be stored before showLiteOptions runs, because the credit view reads the
        // field.
        setExtraChancePriceInCredits(costs.costIn(CurrencyType.CREDITS));
        showLiteOptions();
        trackVideoRewardStatus();
    }

    @Override
    public void onUserCreditsReceived(Credits credits) {
        // The balance is shown only when the credit view is the one on screen.
        if (!shouldShowVideo()) {
            view.showUserCredits(credits.getBalance());
        }
    }

    @Override
    public void trackExtraChanceShown(ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // The recorded validation is the one the screen would pick at this moment: VIDEO or
        // CREDITS.
        ExtraChanceQuestion question = extraChance.getQuestion();
        extraChanceTracker.trackExtraChanceShownLite(
                extraChance.getIteration(),
                getCurrentValidation(),
                question.getId(),
                extraChanceAttributesToTrack);
    }

    @Override
    public void trackMonetization(ExtraChanceValidation validation,
                                  ExtraChanceAttributesToTrack extraChanceAttributesToTrack) {
        // The price comes from getPriceFor, so a VIDEO purchase is tracked at 0 and a CREDITS
        // purchase at the stored credit cost.
        extraChanceTracker.trackExtraChancePurchasedLite(
                validation,
                getPriceFor(validation),
                extraChance.getIteration(),
                extraChanceAttributesToTrack
        );
    }
}
