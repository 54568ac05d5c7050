/*
 * Drives the Lite extra-chance screen. When costs arrive it stores the credit cost, shows the Lite
 * buttons, asks the view to load a video, then shows either the video or the credit option. Video
 * is offered only on the first chance and only while the view reports the reward status as
 * AVAILABLE. The same check picks the validation tracked when the screen is shown and decides
 * whether the user's credit balance is displayed. Purchases are tracked with the credit cost for
 * CREDITS and 0 for any other validation.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode;

import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrackKt;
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
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceVersionTwoView;

/*
 * Version that must be applied to Lite users. Free purchase is video when available, otherwise paid purchase is applied.
 */


public final class LiteExtraChanceVersionTwoMode implements ExtraChanceVersionTwoMode {

    private final ExtraChanceVersionTwoView view;
    private final ExtraChance extraChance;
    private final ExtraChanceTracker tracker;
    private final AdRewardTracker adRewardTracker;
    /**
     * Written only by onExtraChanceCostsReceived; it stays 0 until then, so a CREDITS purchase
     * tracked earlier reports a cost of 0.
     */
    private int creditCost;

    public LiteExtraChanceVersionTwoMode(ExtraChanceVersionTwoView view,
                                  ExtraChance extraChance,
                                  ExtraChanceTracker extraChanceTracker,
                                  AdRewardTracker adRewardStatusTracker) {
        this.view = view;
        this.extraChance = extraChance;
        tracker = extraChanceTracker;
        this.adRewardTracker = adRewardStatusTracker;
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
    public void init() {
        // Runs before costs are known; the tracked validation comes from the view's reward status
        // at this moment together with the first-chance flag.
        trackExtraChanceShown();
    }

    @Override
    public void onBuyIntent() {
        view.showLoading();
        // Buttons stay disabled after this; nothing in this class enables them again.
        view.disableButtons();
    }

    @Override
    public void trackExtraChanceShown() {
        tracker.trackExtraChanceShownLite(extraChance.getIteration(), resolveValidation(), extraChance.getQuestion().getId(), ExtraChanceAttributesToTrackKt.emptyAttributes());
    }

    @Override
    public void onExtraChanceCostsReceived(ExtraChanceCosts costs) {
        // Must be stored before showPurchaseOptions, since the credit view reads the creditCost
        // field rather than an argument.
        setCreditCost(costs.costIn(CurrencyType.CREDITS));
        showPurchaseOptions();
        // Sent after loadVideo was requested, so it reports whatever status the view returns at
        // that point.
        trackVideoRewardStatus();
    }

    @Override
    public void onUserCreditsReceived(Credits credits) {
        // Checked against the reward status at call time, so the balance is hidden only while
        // video is offered; if the status changed since the options were shown, this can disagree
        // with them.
        if (!isVideoOffered()) view.showUserCredits(credits.getBalance());
    }

    @Override
    public void trackMonetization(ExtraChanceValidation validation) {
        // For example, CREDITS with a stored cost of 30 reports 30, while VIDEO or ERROR reports
        // 0.
        tracker.trackExtraChancePurchasedLite(validation, getCostFor(validation), extraChance.getIteration(), ExtraChanceAttributesToTrackKt.emptyAttributes());
    }

    private void showPurchaseOptions() {
        view.showLiteButtons();
        // Video loading is requested whichever option ends up shown, and before the status is read
        // on the next line.
        view.loadVideo();
        if (isVideoOffered()) view.showVideoView();
        else view.showCreditView(creditCost);
    }

    private void setCreditCost(int credits) {
        creditCost = credits;
    }

    private boolean isFirstChance(ExtraChance extraChance) {
        return extraChance.isFirstChance();
    }

    private boolean isVideoRewardAvailable() {
        return view.getVideoRewardStatus() == AdStatus.AVAILABLE && isFirstChance(extraChance);
    }

    private boolean isVideoOffered() {
        // True only on the first chance with status AVAILABLE; a second chance with AVAILABLE
        // still gets the credit view.
        return isVideoRewardAvailable() && isFirstChance(extraChance);
    }

    private ExtraChanceValidation resolveValidation() {
        return isVideoOffered() ? ExtraChanceValidation.VIDEO : ExtraChanceValidation.CREDITS;
    }

    private int getCostFor(ExtraChanceValidation validation) {
        return validation == ExtraChanceValidation.CREDITS ? creditCost : 0;
    }

    private void trackVideoRewardStatus() {
        // Only the first chance sends an ad reward status event; later chances send nothing.
        if (isFirstChance(extraChance)) {
            adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.classic(),
                    AdRewardType.Companion.secondChance(),
                    view.getVideoRewardStatus()));
        }
    }
}
