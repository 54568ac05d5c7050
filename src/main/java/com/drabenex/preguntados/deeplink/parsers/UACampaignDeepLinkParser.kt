package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.noads.module.NoAdsModule
import com.drabenex.preguntados.user.UserModule
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI
import cu.d
import ht.l_2
import ht.p_2
import kotlin.Pair
import lt.o_2

class UACampaignDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> {
        val userIdProvider = UserModule.provideUserId()
        val modulo = UserPropertiesDI.provideUserPropertiesModule()
        // The checks are passed in this order because NoAdsIntentMapper destructures the pair
        // positionally as (isNewUser, isReturningUser); swapping them swaps the flags.
        return d.a_5.a(
            modulo.isNewUser(),
            modulo.checkIfReturningUser()
        ).s(NoAdsIntentMapper(context, userIdProvider))
    }

    class NoAdsIntentMapper(
        private val context: Context,
        private val userIdProvider: () -> String,
    ) : o_2<Pair<Boolean, Boolean>, p_2<out Intent>> {

        override fun apply(t: Pair<Boolean, Boolean>): p_2<out Intent> =
            mapToNoAdsIntent(t)

        fun mapToNoAdsIntent(pair: Pair<Boolean, Boolean>): p_2<out Intent> {
            val (isNewUser, isReturningUser) = pair
            // The user id is read here at mapping time, after both checks finish, not when execute
            // was called.
            return NoAdsModule.giveFreeNoAds(
                context,
                userIdProvider(),
                { unboxNewUser(isNewUser) },
                { unboxReturningUser(isReturningUser) }
            ).e(
                l_2.m()
            )
        }

        private fun unboxNewUser(a: Boolean) = a

        private fun unboxReturningUser(a: Boolean) = a
    }
}
