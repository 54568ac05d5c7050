/*
 * Builds the card-boost collection action by hand. createCollectAvailableCardBoosts joins an
 * API-backed gacha service with an account service, and each of those comes from further create
 * methods here. The gacha service gets the current user id and a Retrofit client whose server
 * errors pass through PreguntadosServerExceptionMapper. The account service gets four reward
 * updaters, one per reward type. This object holds no state.
 */
package com.drabenex.preguntados.gacha.core.factory

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts
import com.drabenex.preguntados.gacha.core.service.account.AccountService
import com.drabenex.preguntados.gacha.core.service.account.CoinsRewardUpdater
import com.drabenex.preguntados.gacha.core.service.account.ExtraShotsRewardUpdater
import com.drabenex.preguntados.gacha.core.service.account.GachaAccountService
import com.drabenex.preguntados.gacha.core.service.account.GemsRewardUpdater
import com.drabenex.preguntados.gacha.core.service.account.LivesRewardUpdater
import com.drabenex.preguntados.gacha.infrastructure.DefaultApiGachaService
import com.drabenex.preguntados.gacha.infrastructure.GachaClient
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object GachaActionsFactory {

    @JvmStatic
    fun createCollectAvailableCardBoosts() = CollectAvailableCardBoosts(createDefaultApiGachaService(), createAccountService())

    /**
     * The user id is read when this method runs, not on each request.
     */
    fun createDefaultApiGachaService() = DefaultApiGachaService(CredentialsManager.getInstance().userId, createGachaClient())

    @JvmStatic
    fun createGachaClient(): GachaClient = PreguntadosRetrofitFactory
            .withExceptionMapper(
                    PreguntadosServerExceptionMapper.create()
            ).createClient(AndroidComponentsFactory.provideContext(), GachaClient::class.java)

    /**
     * Rewards go to the first updater whose canUpdate accepts them. These four each accept a
     * different RewardType, so list order does not change which one handles a reward.
     */
    fun createAccountService(): AccountService = GachaAccountService(listOf(
            createCoinsRewardUpdater(),
            createGemsRewardUpdater(),
            createLivesRewardUpdater(),
            createExtraShotsRewardUpdater()))

    /**
     * The !! turns a null from the coins factory into a NullPointerException when the updater is
     * built.
     */
    fun createCoinsRewardUpdater(): CoinsRewardUpdater =
            CoinsRewardUpdater(CoinsEconomyFactory.createIncreaseCoins()!!)

    fun createGemsRewardUpdater(): GemsRewardUpdater =
            GemsRewardUpdater(GemsInstanceProvider.provideIncreaseGems()!!)

    fun createLivesRewardUpdater(): LivesRewardUpdater =
            LivesRewardUpdater(PreguntadosEconomyServiceFactory.create())

    fun createExtraShotsRewardUpdater(): ExtraShotsRewardUpdater =
            ExtraShotsRewardUpdater(PreguntadosDataSourceFactory.provideDataSource())

}
