/*
 * Hands callers an Intent for the roulette selector screen by delegating to
 * BonusRouletteSelectorActivity.createIntent with the given context and referral.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

import android.content.Context
import android.content.Intent

object BonusRouletteSelector {

    fun newIntent(context: Context, referral: RouletteReferral): Intent =
        BonusRouletteSelectorActivity.createIntent(context, referral)
}
