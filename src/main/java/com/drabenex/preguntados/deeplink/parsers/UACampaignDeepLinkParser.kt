/*
 * Grants free no-ads for campaign links based on whether the user is new or returning, and never
 * yields an intent. execute fetches the user id provider and the properties module immediately. It
 * then zips the two user checks and hands the pair to NoAdsIntentMapper.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.noads.module.NoAdsModule
import com.drabenex.preguntados.user.UserModule
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import kotlin.Pair
import io.reactivex.rxjava3.functions.Function

class UACampaignDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        val userIdProvider = UserModule.provideUserId()
        val modulo = UserPropertiesDI.provideUserPropertiesModule()
        return Singles.zip(
            modulo.isNewUser(),
            modulo.checkIfReturningUser()
        ).flatMapMaybe(NoAdsIntentMapper(context, userIdProvider))
    }

    class NoAdsIntentMapper(
        private val context: Context,
        private val userIdProvider: () -> String,
    ) : Function<Pair<Boolean, Boolean>, MaybeSource<out Intent>> {

        override fun apply(t: Pair<Boolean, Boolean>): MaybeSource<out Intent> =
            mapToNoAdsIntent(t)

        fun mapToNoAdsIntent(pair: Pair<Boolean, Boolean>): MaybeSource<out Intent> {
            val (isNewUser, isReturningUser) = pair
            // The user id is read here, after both checks resolve. The result completes empty once
            // giveFreeNoAds finishes, and any error from it passes through.
            return NoAdsModule.giveFreeNoAds(
                context,
                userIdProvider(),
                { unboxNewUser(isNewUser) },
                { unboxReturningUser(isReturningUser) }
            ).andThen(
                Maybe.empty()
            )
        }

        private fun unboxNewUser(a: Boolean) = a

        private fun unboxReturningUser(a: Boolean) = a
    }
}
