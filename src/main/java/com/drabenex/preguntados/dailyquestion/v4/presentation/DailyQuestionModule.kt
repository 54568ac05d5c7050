/*
 * Holds the shared dependencies of the daily question feature and builds the intent that opens its
 * main screen. start must run before getIntent or the Fragment and products accessors, because
 * they read the nullable fields it sets. The Fragment and products accessors throw a
 * NullPointerException if it has not run. Activities instead read the session configuration and
 * the mini shop back from the intent extras.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.dailyquestion.DailyQuestionProductsService
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.ProductsService
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.minishop.CreditsMiniShop
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.DailyQuestionMainActivity

object DailyQuestionModule {
    const val FEATURE_TOGGLE = "is_daily_question_vr_v4_enabled"

    /**
     * Process-wide state assigned by start. It stays null until then, and a later start replaces
     * it.
     */
    var sessionConfiguration: SessionConfiguration? = null
    var creditsMiniShop: CreditsMiniShop? = null
    var productsService: ProductsService? = null

    @JvmStatic
    fun start(
        sessionConfiguration: SessionConfiguration,
        creditsMiniShop: CreditsMiniShop,
        productsService: ProductsService
    ) {
        this.sessionConfiguration = sessionConfiguration
        this.creditsMiniShop = creditsMiniShop
        this.productsService = productsService
    }

    /**
     * The form the dashboard's daily question button calls: starts the module with the app's
     * products service and gives the intent to open it.
     */
    @JvmStatic
    fun start(context: Context, sessionConfiguration: SessionConfiguration, creditsMiniShop: CreditsMiniShop): Intent {
        start(sessionConfiguration, creditsMiniShop, DailyQuestionProductsService())
        return getIntent(context)
    }

    fun getIntent(
        context: Context,
        showPremiumFirst: Boolean = false
    ): Intent {
        // The extras capture the field values at this call, so a later start does not change an
        // intent already built. NEW_TASK lets a non-Activity context start it, and CLEAR_TOP
        // reuses an existing DailyQuestionMainActivity in the task instead of stacking another.
        return Intent(context, DailyQuestionMainActivity::class.java).apply {
            putExtra(SESSION_CONFIGURATION_EXTRA, sessionConfiguration)
            putExtra(CREDITS_MINISHOP_EXTRA, creditsMiniShop)
            putExtra(SHOW_PREMIUM_FIRST_EXTRA, showPremiumFirst)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    private const val SESSION_CONFIGURATION_EXTRA = "session_configuration"
    /**
     * Navigation writes this same key as a literal string, so both places must change together.
     */
    private const val SHOW_PREMIUM_FIRST_EXTRA = "daily_question_show_premium_tab_tag"
    private const val CREDITS_MINISHOP_EXTRA = "credits_mini_shop"

    /**
     * If the extra or the extras bundle is missing, the null is cast to a non-null type and
     * throws.
     */
    internal fun Activity.sessionConfiguration() =
        intent.extras?.getSerializable(SESSION_CONFIGURATION_EXTRA) as SessionConfiguration

    internal fun Activity.creditsMiniShop() =
        intent.extras?.getSerializable(CREDITS_MINISHOP_EXTRA) as CreditsMiniShop

    internal fun Fragment.sessionConfiguration(): SessionConfiguration = sessionConfiguration!!
    internal fun Fragment.creditsMiniShop(): CreditsMiniShop = creditsMiniShop!!
    internal fun Activity.productsService() = productsService!!
}
