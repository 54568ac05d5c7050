/*
 * Opens the bonus roulette only when the "is_bonus_roulette_enabled" toggle is on, and picks the
 * referral from the link's path. When the toggle is off, the Maybe completes with no intent. The
 * toggle is read on each subscription, inside Maybe.create.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.BonusRouletteSelector
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.toggles.domain.service.TogglesService

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class BonusRouletteDeepLinkParser(
        private val bonusRouletteSelector: BonusRouletteSelector,
        private val toggleService: TogglesService) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> =
            Maybe.create { emitter -> emitRouletteIntent(context, deeplink, emitter) }

    private fun emitRouletteIntent(context: Context, link: DeepLink, emitter: MaybeEmitter<Intent>) {
        // false is passed as the default for this toggle lookup; a disabled toggle leads to
        // onComplete instead of an intent.
        findRouletteToggle().takeIf { it.isEnabled }
                ?.let { emitter.onSuccess(newRouletteIntent(context, referralFor(link))) }
                ?: emitter.onComplete()
    }

    private fun referralFor(link: DeepLink) =
            if (link.path == "/premium") RouletteReferral.PREMIUM
            else RouletteReferral.COMMON

    private fun newRouletteIntent(context: Context, referral: RouletteReferral) =
            bonusRouletteSelector.newIntent(context, referral)

    private fun findRouletteToggle() = toggleService.find("is_bonus_roulette_enabled", false);
}
