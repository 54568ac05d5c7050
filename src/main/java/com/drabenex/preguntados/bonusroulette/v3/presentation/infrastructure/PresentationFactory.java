/*
 * Static wiring for the bonus roulette screens: each method builds a new fragment or presenter.
 * Presenters get their actions from ActionsFactory and CommonActionsFactory, together with an
 * exception logger, analytics, the reward notifier and, for some, an ad reward tracker. Ad-backed
 * presenters receive a fullscreen ad space for "rewarded_general", configured with the
 * "shop_roulette" placement and created from either the host activity or the fragment. Nothing is
 * cached here, so each call repeats these lookups.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.infrastructure;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.common.infrastructure.factory.CommonActionsFactory;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory.ActionsFactory;
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.bonusroulette.v3.presentation.fragment.FreeRouletteContract;
import com.drabenex.preguntados.bonusroulette.v3.presentation.fragment.FreeRouletteFragment;
import com.drabenex.preguntados.bonusroulette.v3.presentation.fragment.FreeRoulettePresenter;
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.RewardContract;
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.RewardPresenter;
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier.BonusRewardNotifierInstanceProvider;
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.BonusRouletteSelectorContract;
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.BonusRouletteSelectorPresenter;
import com.drabenex.preguntados.bonusroulette.v3.presentation.video.VideoRouletteContract;
import com.drabenex.preguntados.bonusroulette.v3.presentation.video.VideoRouletteFragment;
import com.drabenex.preguntados.bonusroulette.v3.presentation.video.VideoRoulettePresenter;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;

public class PresentationFactory {

    /**
     * Referral passed to the claim action built in createRewardPresenter.
     */
    public static final String TRANSACTION_REFERRAL = "roulette";

    /**
     * Takes an AppCompatActivity, which is a ComponentActivity, so the same activity feeds both
     * the ad space and the reward tracker; a missing ad space reaches the presenter as null.
     */
    public static BonusRouletteSelectorPresenter createBonusRouletteSelectorPresenter(BonusRouletteSelectorContract.View view, long userId, int gameId, AppCompatActivity activity) {
        return new BonusRouletteSelectorPresenter(
            view,
            ActionsFactory.provideFindNextBonusRoulette(userId, gameId),
            ActionsFactory.provideGetLastBonusRouletteReceivedNumber(userId, gameId),
            createActivityAdSpace(activity),
            ExceptionLoggerFactory.provide(),
            AnalyticsFactory.provideBonusRouletteAnalytics(),
            AdRewardTrackerFactory.createWithStatus(activity),
            ActionsFactory.provideGetPremiumConfiguration()
        );
    }

    /**
     * Delegates to FreeRouletteFragment.newFragment with the same arguments.
     */
    public static Fragment createFreeRouletteFragment(long userId, int gameId, BonusRoulette roulette) {
        return FreeRouletteFragment.newFragment(userId, gameId, roulette);
    }

    /**
     * Unlike the video and selector presenters, it gets no ad space or reward tracker; the bonus
     * request action is keyed by user id only, while the last-received lookup uses both ids.
     */
    public static FreeRouletteContract.Presenter createFreeRoulettePresenter(FreeRouletteContract.View view, long userId, int gameId, BonusRoulette roulette) {
        return new FreeRoulettePresenter(
            view,
            roulette,
            ActionsFactory.createRequestGameBonus(userId),
            ActionsFactory.provideGetLastBonusRouletteReceivedNumber(userId, gameId),
            BonusRewardNotifierInstanceProvider.provide(),
            ExceptionLoggerFactory.provide(),
            AnalyticsFactory.provideBonusRouletteAnalytics()
        );
    }

    /**
     * Delegates to VideoRouletteFragment.newFragment; the presenter is created separately through
     * createVideoRoulettePresenter.
     */
    public static Fragment createVideoRouletteFragment(long userId, int gameId, BonusRoulette roulette) {
        return VideoRouletteFragment.newFragment(userId, gameId, roulette);
    }

    /**
     * Gets the activity ad space, which may be null, plus a video impression action and a reward
     * tracker built from the same activity.
     */
    public static VideoRouletteContract.Presenter createVideoRoulettePresenter(VideoRouletteContract.View view, long userId, int gameId, BonusRoulette roulette, ComponentActivity activity) {
        return new VideoRoulettePresenter(
            view,
            roulette,
            ActionsFactory.createRequestGameBonus(userId),
            ActionsFactory.provideGetLastBonusRouletteReceivedNumber(userId, gameId),
            BonusRewardNotifierInstanceProvider.provide(),
            createActivityAdSpace(activity),
            ActionsFactory.createRegisterVideoImpression(userId),
            ExceptionLoggerFactory.provide(),
            AnalyticsFactory.provideBonusRouletteAnalytics(),
            AdRewardTrackerFactory.createWithStatus(activity)
        );
    }

    /**
     * Builds ad spaces from the fragment twice: a nullable one inside the can-boost action and an
     * Optional one passed directly, each through its own fullscreenAdSpace call with the same
     * space and placement.
     */
    public static RewardPresenter createRewardPresenter(RewardContract.View view, GameBonus gameBonus, long userId, int gameId, Fragment fragment) {
        return new RewardPresenter(
            view,
            ActionsFactory.provideGetLastBonusRouletteReceived(userId, gameId),
            ActionsFactory.provideCanBoostBonus(userId, gameId, createFragmentAdSpace(fragment)),
            CommonActionsFactory.createClaimGameBonus(TRANSACTION_REFERRAL),
            ActionsFactory.createBoostGameBonus(userId),
            createFragmentAdSpaceSingle(fragment),
            gameBonus,
            ExceptionLoggerFactory.provide(),
            BonusRewardNotifierInstanceProvider.provide(),
            ActionsFactory.createRegisterVideoImpression(userId),
            false
        );
    }

    /**
     * Unwraps the Optional from fullscreenAdSpace to null when no ad space is available, so every
     * caller must accept null.
     */
    @Nullable
    public static AdSpace createActivityAdSpace(ComponentActivity activity) {
        return AdSpaceExtensionsKt.fullscreenAdSpace(
            "rewarded_general",
            activity,
            PresentationFactory::configureActivityPlacement
        ).orElse(null);
    }

    /**
     * Same as the activity variant, but the ad space is created from a fragment.
     */
    @Nullable
    public static AdSpace createFragmentAdSpace(Fragment fragment) {
        return AdSpaceExtensionsKt.fullscreenAdSpace(
            "rewarded_general",
            fragment,
            PresentationFactory::configureFragmentPlacement
        ).orElse(null);
    }

    /**
     * Returns the Optional as is rather than null; an empty Optional means no ad space.
     */
    @Nullable
    public static Optional<AdSpace> createFragmentAdSpaceSingle(Fragment fragment) {
        return AdSpaceExtensionsKt.fullscreenAdSpace(
            "rewarded_general",
            fragment,
            PresentationFactory::configureSingleAdSpacePlacement
        );
    }

    /**
     * Each of the three configure methods sets the same placement; they are passed to
     * fullscreenAdSpace as separate method references.
     */
    public static void configureActivityPlacement(FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("shop_roulette");
    }

    public static void configureFragmentPlacement(FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("shop_roulette");
    }

    public static void configureSingleAdSpacePlacement(FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("shop_roulette");
    }

}
