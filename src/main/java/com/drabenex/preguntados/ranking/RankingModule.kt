package com.drabenex.preguntados.ranking

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository
import kotlin.reflect.KClass
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Facade that forwards every call to RankingModuleV4 and keeps no state of its own.
 */
object RankingModule {

    /**
     * JvmStatic lets Java call these as static methods. clean and refresh lack it, so from Java
     * they are reached through RankingModule.INSTANCE.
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

    fun refresh() = RankingModuleV4.refresh()

    /**
     * Being a data class, two boosters with equal fields compare equal and share a hash code.
     */
    data class ActiveBooster(
        val id: Int,
        val name: String,
        val expirationDate: Long,
        val multiplier: Float
    ) {

        // Copies id, name, expirationDate and multiplier from the core domain ActiveBooster. That
        // type shares this simple name, so it is written fully qualified.
        constructor(activeBooster: com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster) : this(
            activeBooster.id,
            activeBooster.name,
            activeBooster.expirationDate,
            activeBooster.multiplier
        )
    }

}
