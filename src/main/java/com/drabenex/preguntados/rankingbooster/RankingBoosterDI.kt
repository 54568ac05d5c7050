/*
 * Wires the ranking booster collaborators by hand, constructing new repositories, services and
 * actions on each provider call with no caching. Both placement repositories are fed from
 * PlacementsModule.observable(), and the actions are assembled from those repositories plus a shop
 * service. Providers needing Android access take the Context as an argument instead of this object
 * holding one.
 */
package com.drabenex.preguntados.rankingbooster

import android.content.Context

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.rankingbooster.domain.action.FindBoosterInfo
import com.drabenex.preguntados.rankingbooster.domain.action.FindBoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.action.GetBoosterPrice
import com.drabenex.preguntados.rankingbooster.domain.action.PurchaseBoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.action.UpdateRankingStatus
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterPillRepository
import com.drabenex.preguntados.rankingbooster.infrastructure.analytics.RankingBoosterAnalytics
import com.drabenex.preguntados.rankingbooster.infrastructure.repository.PlacementsBoosterBannerRepository
import com.drabenex.preguntados.rankingbooster.infrastructure.repository.PlacementsBoosterPillRepository
import com.drabenex.preguntados.rankingbooster.infrastructure.service.PreguntadosRankingBoosterShopService
import com.drabenex.preguntados.rankingbooster.presentation.utilities.DurationFormatter

import io.reactivex.rxjava3.core.Observable

object RankingBoosterDI {

    /**
     * A new repository is built per call, so GetBoosterPrice and PurchaseBoosterPromo each receive
     * their own instance rather than a shared one.
     */
    fun provideBoosterBannerRepository() =
            PlacementsBoosterBannerRepository(providePlacementsObservable())

    /**
     * Returned as the interface type, so FindBoosterInfo depends only on BoosterPillRepository and
     * not on the placements implementation.
     */
    fun provideBoosterPillRepository(): BoosterPillRepository =
            PlacementsBoosterPillRepository(providePlacementsObservable())

    fun providePlacementsObservable(): Observable<PlacementsModule.Placements> =
            PlacementsModule.observable()

    /**
     * Each action built below gets a separately created shop service; nothing here keeps one
     * around between calls.
     */
    fun provideRankingBoosterShopService() = PreguntadosRankingBoosterShopService()

    fun provideFindBoosterInfoAction() =
            FindBoosterInfo(provideBoosterPillRepository())

    fun provideFindBoosterPromoAction() =
            FindBoosterPromo(provideBoosterBannerRepository())

    fun provideGetBoosterPriceAction() =
            GetBoosterPrice(provideBoosterBannerRepository(), provideRankingBoosterShopService())

    fun providePurchaseBoosterPromoAction() =
            PurchaseBoosterPromo(provideRankingBoosterShopService(), provideBoosterBannerRepository())

    /**
     * The analytics wrapper receives a track-event action freshly obtained from AnalyticsFactory
     * on every call.
     */
    fun provideRankingBoosterAnalytics() = RankingBoosterAnalytics(AnalyticsFactory.createTrackEventAction())

    /**
     * The Context is passed straight through per call, so this singleton never retains a reference
     * to it.
     */
    fun provideTimeFormatter(applicationContext: Context) =
            DurationFormatter(applicationContext)


    fun provideUpdateRankingStatus(applicationContext: Context) =
            UpdateRankingStatus(applicationContext)
}
