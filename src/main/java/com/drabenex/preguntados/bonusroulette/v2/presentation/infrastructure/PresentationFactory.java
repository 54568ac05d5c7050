/*
 * Builds the bonus roulette screens and wires each presenter to its collaborators through static
 * factory calls. Fragment creators delegate to each fragment's newFragment. Presenter creators
 * assemble actions keyed by game id and round number, along with the shared exception logger,
 * analytics and reward notifier. The selector, video and reward presenters also get a rewarded
 * fullscreen ad space. Every ad space is requested under the key "rewarded_general" and set to the
 * placement "bonus-roulette". When that lookup yields an empty Optional, callers get null, or for
 * the loader an empty Optional.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.infrastructure;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.common.infrastructure.factory.CommonActionsFactory;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.ActionsFactory;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.bonusroulette.v2.presentation.fragment.FreeRouletteContract;
import com.drabenex.preguntados.bonusroulette.v2.presentation.fragment.FreeRouletteFragment;
import com.drabenex.preguntados.bonusroulette.v2.presentation.fragment.FreeRoulettePresenter;
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.RewardContract;
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.RewardPresenter;
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier.BonusRewardNotifierInstanceProvider;
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorContract;
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorPresenter;
import com.drabenex.preguntados.bonusroulette.v2.presentation.video.VideoRouletteContract;
import com.drabenex.preguntados.bonusroulette.v2.presentation.video.VideoRouletteFragment;
import com.drabenex.preguntados.bonusroulette.v2.presentation.video.VideoRoulettePresenter;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;

public class PresentationFactory {

    /**
     * Referral label handed to the claim action in createRewardPresenter, which is the only use of
     * it in this class.
     */
    public static final String TRANSACTION_REFERRAL = "roulette";

    /**
     * Gets the next-roulette finder and the last-received-number action for the same game and
     * round, plus the premium configuration. The activity is used twice: for an ad space that may
     * be null and for an ad reward tracker.
     */
    public static BonusRouletteSelectorPresenter createBonusRouletteSelectorPresenter(
            BonusRouletteSelectorContract.View view,
            long gameId,
            int roundNumber,
            AppCompatActivity activity
    ) {
        return new BonusRouletteSelectorPresenter(
                view,
                ActionsFactory.provideFindNextBonusRoulette(gameId, roundNumber),
                ActionsFactory.provideGetLastBonusRouletteReceivedNumber(gameId, roundNumber),
                createActivityAdSpace(activity),
                ExceptionLoggerFactory.provide(),
                AnalyticsFactory.provideBonusRouletteAnalytics(),
                AdRewardTrackerFactory.createWithStatus(activity),
                ActionsFactory.provideGetPremiumConfiguration()
        );
    }

    public static Fragment createFreeRouletteFragment(long gameId, int roundNumber, BonusRoulette rouletteData) {
        return FreeRouletteFragment.newFragment(gameId, roundNumber, rouletteData);
    }

    /**
     * Free roulette gets no ad collaborators: only the bonus request for the game, the
     * last-received-number action for the round, and the shared notifier, logger and analytics.
     */
    public static FreeRouletteContract.Presenter createFreeRoulettePresenter(
            FreeRouletteContract.View view,
            long gameId,
            int roundNumber,
            BonusRoulette bonusRoulette
    ) {
        return new FreeRoulettePresenter(
                view,
                bonusRoulette,
                ActionsFactory.createRequestGameBonus(gameId),
                ActionsFactory.provideGetLastBonusRouletteReceivedNumber(gameId, roundNumber),
                BonusRewardNotifierInstanceProvider.provide(),
                ExceptionLoggerFactory.provide(),
                AnalyticsFactory.provideBonusRouletteAnalytics()
        );
    }

    /**
     * Takes two ad handles from the same fragment. A nullable ad space goes into the boost check,
     * and an Optional from createFragmentAdSpaceLoader goes to the presenter itself. Claiming uses
     * TRANSACTION_REFERRAL, while boosting and video impression registration are scoped to the
     * game id.
     */
    public static RewardPresenter createRewardPresenter(
            RewardContract.View view,
            GameBonus gameBonus,
            long gameId,
            int roundNumber,
            Fragment fragment
    ) {
        return new RewardPresenter(
                view,
                ActionsFactory.provideGetLastBonusRouletteReceived(gameId, roundNumber),
                ActionsFactory.provideCanBoostBonus(gameId, roundNumber, createFragmentAdSpace(fragment)),
                CommonActionsFactory.createClaimGameBonus(TRANSACTION_REFERRAL),
                ActionsFactory.createBoostGameBonus(gameId),
                createFragmentAdSpaceLoader(fragment),
                gameBonus,
                ExceptionLoggerFactory.provide(),
                BonusRewardNotifierInstanceProvider.provide(),
                ActionsFactory.createRegisterVideoImpression(gameId)
        );
    }

    public static Fragment createVideoRouletteFragment(long gameId, int roundNumber, BonusRoulette rouletteData) {
        return VideoRouletteFragment.newFragment(gameId, roundNumber, rouletteData);
    }

    /**
     * Mirrors the free roulette wiring and adds an activity ad space, video impression
     * registration for the game, and an ad reward tracker built from the same activity.
     */
    public static VideoRouletteContract.Presenter createVideoRoulettePresenter(
            VideoRouletteContract.View view,
            long gameId,
            int roundNumber,
            BonusRoulette bonusRoulette,
            ComponentActivity activity
    ) {
        return new VideoRoulettePresenter(
                view,
                bonusRoulette,
                ActionsFactory.createRequestGameBonus(gameId),
                ActionsFactory.provideGetLastBonusRouletteReceivedNumber(gameId, roundNumber),
                BonusRewardNotifierInstanceProvider.provide(),
                createActivityAdSpace(activity),
                ActionsFactory.createRegisterVideoImpression(gameId),
                ExceptionLoggerFactory.provide(),
                AnalyticsFactory.provideBonusRouletteAnalytics(),
                AdRewardTrackerFactory.createWithStatus(activity)
        );
    }

    /**
     * Unwraps the Optional returned by fullscreenAdSpace and returns null when it is empty, so
     * callers must null-check the result.
     */
    @Nullable
    public static AdSpace createActivityAdSpace(ComponentActivity activity) {
        return AdSpaceExtensionsKt.fullscreenAdSpace(
                "rewarded_general",
                activity,
                PresentationFactory::configureActivityAdSpace
        ).orElse(null);
    }

    /**
     * Same as createActivityAdSpace but scoped to a fragment and configured through
     * configureFragmentAdSpace; it also returns null when the Optional is empty.
     */
    @Nullable
    public static AdSpace createFragmentAdSpace(Fragment fragment) {
        return AdSpaceExtensionsKt.fullscreenAdSpace(
                "rewarded_general",
                fragment,
                PresentationFactory::configureFragmentAdSpace
        ).orElse(null);
    }

    /**
     * Keeps the Optional instead of unwrapping it, so the reward presenter gets an empty Optional
     * rather than null when the lookup is empty.
     */
    @Nullable
    public static Optional<AdSpace> createFragmentAdSpaceLoader(Fragment fragment) {
        return AdSpaceExtensionsKt.fullscreenAdSpace(
                "rewarded_general",
                fragment,
                PresentationFactory::configureLoaderAdSpace
        );
    }

    /**
     * All three configure methods set the same placement. Each is passed as a method reference, so
     * every ad space creator supplies its own configurator callback.
     */
    public static void configureActivityAdSpace(FullscreenAdSpaceConfigurator it) {
        it.setPlacement("bonus-roulette");
    }

    public static void configureFragmentAdSpace(FullscreenAdSpaceConfigurator it) {
        it.setPlacement("bonus-roulette");
    }

    public static void configureLoaderAdSpace(FullscreenAdSpaceConfigurator it) {
        it.setPlacement("bonus-roulette");
    }
}
