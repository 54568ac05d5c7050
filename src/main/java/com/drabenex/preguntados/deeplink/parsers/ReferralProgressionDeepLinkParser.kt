/*
 * Starts the referral progression screen only when its toggle is enabled; otherwise the Maybe
 * completes empty. The toggle is read inside Maybe.create on each subscription, so a change
 * applies to the next deep link.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.referralprogression.flutter.ReferralProgression
import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Maybe

class ReferralProgressionDeepLinkParser(
    private val togglesService: TogglesService
) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create { emitter ->
            if (referralToggle().isEnabled)
                emitter.onSuccess(ReferralProgression.startIntent(context))
            else
                emitter.onComplete()
        }
    }

    /**
     * Looked up with false as the fallback value.
     */
    private fun referralToggle(): Toggle = togglesService.find("is_referral_progression_enabled", false)
}
