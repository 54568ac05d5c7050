/*
 * Gives the app one static entry point to ranking features by forwarding each call to one of two
 * modules. RankingModuleV4 handles setup, refreshing, boosters, status, events and cleanup, and
 * RankingModuleV2's singleton instance handles the older dashboard members. The object holds no
 * fields of its own, so what a call does depends wholly on the module it reaches. ActiveBooster
 * offers a flat copy of the domain booster for callers of this module.
 */
package com.drabenex.preguntados.ranking

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository
import com.drabenex.preguntados.ranking.v2.RankingModuleV2
import kotlin.reflect.KClass
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object RankingModule {

    /**
     * Hands both configuration objects straight to RankingModuleV4 without checking or storing
     * them here.
     */
    @JvmStatic
    fun init(rankingVariants: RankingVariants, topPlayersConditions: TopPlayersConditions) {
        RankingModuleV4.init(rankingVariants, topPlayersConditions)
    }

    @JvmStatic
    fun provideGetWelcomeBackRankingBooster() =
        RankingModuleV4.provideGetWelcomeBackRankingBooster()

    @JvmStatic
    fun provideHasWelcomeBackRankingBooster(context: Context): Single<Boolean> =
        RankingModuleV4.provideHasWelcomeBackRankingBooster(context)

    @JvmStatic
    fun provideUpdateRankingStatus(context: Context): Completable =
        RankingModuleV4.provideUpdateRankingStatus(context)

    @JvmStatic
    fun refreshRanking(context: Context): Completable = RankingModuleV4.refreshRanking(context)

    @JvmStatic
    fun registerActivityCallback(
        appCompatActivity: AppCompatActivity,
        blockedActivities: List<KClass<out Activity>>
    ) = RankingModuleV4.registerActivityCallback(appCompatActivity, blockedActivities)

    @JvmStatic
    fun setFeaturesRepository(repository: FeaturesRepository) =
        RankingModuleV4.setFeaturesRepository(repository)

    @JvmStatic
    fun updateEvents(context: Context) = RankingModuleV4.updateEvents(context)

    fun clean(context: Context) = RankingModuleV4.clean(context)

    /**
     * The older dashboard's and ranking tab's members: RankingModuleV2 holds the facebook link, the
     * season end (its dialog's dismissal reaches the listener), the ranking tab and its fragment.
     */
    @JvmStatic
    fun setFacebookLink(facebookLink: RankingFacebookLink) = RankingModuleV2.INSTANCE.setFacebookLink(facebookLink)

    @JvmStatic
    fun clearFacebookLink() = RankingModuleV2.INSTANCE.clearFacebookLink()

    @JvmStatic
    fun hasToShowSeasonFinished(context: Context) = RankingModuleV2.INSTANCE.hasToShowSeasonFinished(context)

    /**
     * The dialog receives the context from AndroidComponentsFactory rather than one supplied by
     * the caller, so callers pass only the listener.
     */
    @JvmStatic
    fun showSeasonEnded(onDismissListener: OnDismissListener) =
        RankingModuleV2.INSTANCE.showSeasonEnded(AndroidComponentsFactory.provideContext(), onDismissListener)

    @JvmStatic
    fun removeSeasonEndListener() = RankingModuleV2.INSTANCE.removeSeasonEndListener()

    fun onRankingTabVisible() = RankingModuleV2.INSTANCE.onRankingTabVisible()

    fun onRankingTabNotVisible() = RankingModuleV2.INSTANCE.onRankingTabNotVisible()

    fun trackFeatureButtonClick(context: Context) = RankingModuleV2.INSTANCE.trackFeatureButtonClick(context)

    /**
     * Returns the fragment held by RankingModuleV2's instance on each call.
     */
    fun getRankingFragment(): Fragment = RankingModuleV2.INSTANCE.rankingFragment

    fun refresh() = RankingModuleV4.refresh()

    /**
     * Plain value type whose data-class equality compares id, name, expiration date and
     * multiplier.
     */
    data class ActiveBooster(
        val id: Int,
        val name: String,
        val expirationDate: Long,
        val multiplier: Float
    ) {

        // Copies the four fields one by one from the domain booster of the same name.
        constructor(activeBooster: com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster) : this(
            activeBooster.id,
            activeBooster.name,
            activeBooster.expirationDate,
            activeBooster.multiplier
        )
    }

}
