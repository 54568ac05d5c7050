/*
 * Reads the survival start extras back from an activity's intent, using the same keys
 * SurvivalModule writes. It can also clear the tutorial referral and reach the module's session
 * configuration.
 */
@file:JvmName("SurvivalModuleKt")

package com.drabenex.preguntados.survival.v2

import android.app.Activity
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.presentation.minishop.Minishops
import com.drabenex.preguntados.survival.v2.ranking.presentation.info.InfoActivity

private const val MINI_SHOPS_EXTRA_TAG = "survival_mini_shops"
private const val REFERRAL_EXTRA_TAG = "survival_start_module_referral"

fun Activity.fromTutorial(): Boolean =
    intent.extras?.getSerializable(REFERRAL_EXTRA_TAG) as String? == "tutorial"

fun Activity.miniShops(): Minishops {
    // With no extras or no mini shops entry, the cast of null to Minishops throws, so this only
    // works on intents built from SurvivalModule.start.
    return intent.extras?.getSerializable(MINI_SHOPS_EXTRA_TAG) as Minishops
}

fun Activity.isInfoActivity() = this is InfoActivity

fun Activity.markTutorialAsShown() {
    // Overwrites the referral so fromTutorial() returns false from then on for this activity.
    intent = intent.putExtra(REFERRAL_EXTRA_TAG, "")
}

fun sessionConfiguration(): SessionConfiguration = SurvivalModule.sessionConfiguration
