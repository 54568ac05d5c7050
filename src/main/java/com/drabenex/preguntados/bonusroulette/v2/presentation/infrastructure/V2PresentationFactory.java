/*
 * Assembles the bonus roulette screens: the selector presenter, the free and video roulette
 * fragments and presenters, and the reward presenter. Each presenter gets actions from
 * V2ActionsFactory plus the exception logger, and most also get analytics. Where ads are involved,
 * it also gets a rewarded fullscreen ad space and a reward tracker built from the Activity. The
 * identifier passed in serves as the game id for the bonus request, boost and video registry
 * actions. Together with the user level, it also keys the last-received-roulette reads.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.infrastructure;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.factory.CommonActionsFactory;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.V2ActionsFactory;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.V2AnalyticsFactory;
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

import com.annimon.stream.Optional;

public class V2PresentationFactory {

    public static BonusRouletteSelectorPresenter createBonusRouletteSelectorPresenter(BonusRouletteSelectorContract.View view,
                                                                                      long identifier, int userLevel,
                                                                                      Activity activity) {
        // The ad space argument may be null when no rewarded space could be built for this
        // Activity, and the selector presenter receives it as is.
        return new BonusRouletteSelectorPresenter(view,
                V2ActionsFactory.provideFindNextBonusRoulette(identifier, userLevel),
                V2ActionsFactory.provideGetLastBonusRouletteReceivedNumber(identifier, userLevel),
                rewardedAdSpace(activity), ExceptionLoggerFactory.provide(),
                V2AnalyticsFactory.provideBonusRouletteAnalytics(), AdRewardTrackerFactory.createWithStatus(activity));
    }

    /**
     * Returns only the fragment through its own newFragment factory; no presenter is built here.
     */
    public static Fragment createFreeRouletteFragment(long identifier, int level, BonusRoulette bonusRoulette) {
        return FreeRouletteFragment.newFragment(identifier, level, bonusRoulette);
    }

    public static FreeRouletteContract.Presenter createFreeRoulettePresenter(FreeRouletteContract.View view,
                                                                      long identifier, int userLevel,
                                                                      BonusRoulette bonusRoulette) {
        // Unlike the video roulette presenter, this one gets no ad space, video impression
        // registry or reward tracker.
        return new FreeRoulettePresenter(view, bonusRoulette, V2ActionsFactory.createRequestGameBonus(identifier),
                V2ActionsFactory.provideGetLastBonusRouletteReceivedNumber(identifier, userLevel),
                BonusRewardNotifierInstanceProvider.provide(), ExceptionLoggerFactory.provide(),
                V2AnalyticsFactory.provideBonusRouletteAnalytics());
    }

    public static RewardPresenter createRewardPresenter(RewardContract.View view, GameBonus gameBonus, long gameId,
                                                        int userLevel, Activity activity) {
        // The rewarded ad space is looked up twice through separate fullscreenAdSpace calls with
        // the same key and placement. One result is nullable, for CanBoostBonus, and the other is
        // an Optional, for the presenter. gameId feeds the last-received read, the boost check,
        // the boost action and the video registry.
        return new RewardPresenter(view,
                V2ActionsFactory.provideGetLastBonusRouletteReceived(gameId, userLevel),
                V2ActionsFactory.provideCanBoostBonus(gameId, userLevel, rewardedAdSpace(activity)),
                CommonActionsFactory.createClaimGameBonus(), V2ActionsFactory.createBoostGameBonus(gameId),
                rewardedAdSpaceMaybe(activity), gameBonus, ExceptionLoggerFactory.provide(),
                BonusRewardNotifierInstanceProvider.provide(), V2ActionsFactory.createRegisterVideoImpression(gameId));
    }

    public static Fragment createVideoRouletteFragment(long identifier, int level, BonusRoulette bonusRoulette) {
        return VideoRouletteFragment.newFragment(identifier, level, bonusRoulette);
    }

    public static VideoRouletteContract.Presenter createVideoRoulettePresenter(VideoRouletteContract.View view, long identifier,
                                                                               int userLevel, BonusRoulette bonusRoulette,
                                                                               Activity activity) {
        // identifier doubles as the game id for requesting the bonus and for registering the video
        // impression.
        return new VideoRoulettePresenter(view, bonusRoulette, V2ActionsFactory.createRequestGameBonus(identifier),
                V2ActionsFactory.provideGetLastBonusRouletteReceivedNumber(identifier, userLevel),
                BonusRewardNotifierInstanceProvider.provide(), rewardedAdSpace(activity),
                V2ActionsFactory.createRegisterVideoImpression(identifier), ExceptionLoggerFactory.provide(),
                V2AnalyticsFactory.provideBonusRouletteAnalytics(), AdRewardTrackerFactory.createWithStatus(activity));
    }

    @Nullable
    private static AdSpace rewardedAdSpace(Activity activity) {
        // Looks up the "rewarded_general" fullscreen space with placement "bonus-roulette".
        // orElse(null) turns an empty Optional into null, which is why every consumer of this
        // value must accept a missing ad space.
        return AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", activity,
                (FullscreenAdSpaceConfigurator configurator) -> configurator.setPlacement("bonus-roulette")).orElse(null);
    }

    @Nullable
    private static Optional<AdSpace> rewardedAdSpaceMaybe(Activity activity) {
        // Same lookup as rewardedAdSpace but keeps the Optional, for a consumer that checks
        // presence itself.
        return AdSpaceExtensionsKt.fullscreenAdSpace("rewarded_general", activity,
                (FullscreenAdSpaceConfigurator configurator) -> configurator.setPlacement("bonus-roulette"));
    }
}
