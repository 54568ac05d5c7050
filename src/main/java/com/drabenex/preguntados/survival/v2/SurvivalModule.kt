/*
 * Holds the session configuration and game variants the survival feature reads, and builds the
 * intent that opens its lobby. init must run before start or before anything reads these lateinit
 * fields, otherwise access throws. Every start intent carries mini shops and the referral under
 * the keys SurvivalModuleKt reads back, plus task flags. When the time analyzer variant is on, the
 * start is recorded and the lobby intent comes from its start-point factory. close empties the
 * ranking and attempts repositories and clears the game service.
 */
package com.drabenex.preguntados.survival.v2

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.presentation.SurvivalMinishops
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.minishop.MiniShops
import com.drabenex.preguntados.survival.v2.ranking.presentation.LobbyActivity

object SurvivalModule {

    /**
     * Same literal that Navigation puts for a private room id.
     */
    const val ROOM_ID_EXTRA = "survival_room_id"

    /**
     * Reading either field before init throws UninitializedPropertyAccessException.
     */
    lateinit var sessionConfiguration: SessionConfiguration
    lateinit var gameVariants: GameVariants

    @JvmStatic
    fun init(sessionConfiguration: SessionConfiguration, gameVariants: GameVariants) {
        this.sessionConfiguration = sessionConfiguration
        this.gameVariants = gameVariants
    }

    private fun putStartExtras(intent: Intent, referral: String) {
        // Read back by Activity.miniShops(). The key must stay identical to MINI_SHOPS_EXTRA_TAG
        // there.
        intent.putExtra("survival_mini_shops", SurvivalMinishops())
        // A referral of "tutorial" makes Activity.fromTutorial() true in the lobby.
        intent.putExtra("survival_start_module_referral", referral)
    }

    private fun addTaskFlags(intent: Intent) {
        // NEW_TASK lets a non-activity context start the lobby. CLEAR_TOP drops screens above an
        // existing lobby.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private fun createLobbyIntent(context: Context): Intent {
        return Intent(context, LobbyActivity::class.java)
    }

    fun close(context: Context) {
        com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory.getRankingRepository().clean()
        Factory.getAttemptsRepository().clean()
        com.drabenex.preguntados.survival.v2.infrastructure.Factory.createGameService(context).clear()
    }

    /**
     * Records the "survival" feature start before the intent is built, so each start call logs one
     * start.
     */
    private fun createTimeAnalyzedIntent(context: Context, referral: String): Intent {
        AnalyticsModule
            .usingFeatureAnalyzer()
            .recordFeatureStarted("survival")

        with(LobbyActivity.getIntentFromStartPoint(context)) {
            putStartExtras(this, referral)
            addTaskFlags(this)
            return this
        }
    }

    private fun createStartIntent(context: Context, referral: String): Intent {
        with(createLobbyIntent(context)) {
            putStartExtras(this, referral)
            addTaskFlags(this)
            return this
        }
    }

    fun start(context: Context, referral: String = ""): Intent =
        when (gameVariants.isFeatureTimeAnalyzerEnabled) {
            true -> createTimeAnalyzedIntent(context, referral)
            false -> createStartIntent(context, referral)
        }

    /**
     * The survival tutorial's start: it hands in the session and the variants that [init] takes.
     * The lobby's mini shops are the module's own [SurvivalMinishops] (the extra that
     * SurvivalModuleKt reads), so [miniShops] is not put in the intent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun start(
        context: Context,
        sessionConfiguration: SessionConfiguration,
        miniShops: MiniShops,
        gameVariants: GameVariants,
        referral: String
    ): Intent {
        // Replaces any earlier session and variants before start reads them.
        init(sessionConfiguration, gameVariants)
        return start(context, referral)
    }

    fun trackShowTutorial(context: Context) {
        com.drabenex.preguntados.survival.v2.infrastructure.Factory.createAnalytics(context).trackShowTutorial()
    }
}
