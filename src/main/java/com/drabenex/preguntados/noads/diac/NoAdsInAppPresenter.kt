/*
 * Decides whether the no-ads minishop may be offered and opens it through a deep link, with a
 * per-user cooldown. canShowNoAdsMinishop requires several things: the toggles must be on, the
 * build must not be pro, and NoAdsModule.isNoAdsActive must return false. A classic game turn must
 * be finished, as recorded in the game-events preferences, and the stored next-refresh time must
 * have passed. present opens the minishop and stores a next-refresh time five hours ahead, so
 * isReady stays false until then.
 */
package com.drabenex.preguntados.noads.diac

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.drabenex.preguntados.noads.infrastructure.LocalPreferences
import com.drabenex.preguntados.noads.infrastructure.NoAdsToggles
import com.drabenex.preguntados.noads.infrastructure.factory.ActionsFactory
import com.drabenex.preguntados.noads.module.NoAdsModule
import com.drabenex.preguntados.time.Time

class NoAdsInAppPresenter(
    private val context: Context,
    private val isProVersion: Boolean,
    private val userId: String
) : NoAdsPresenter {

    private val gameUserEventsPreferences = "game_user_events_preferences"
    /**
     * The key contains userId, so each user has a separate cooldown.
     */
    private val noAdsMinishopClassicRefreshDateKey = "no_ads_minishop_classic_refresh_date_$userId"
    private val gameEventSharedPreferences: SharedPreferences = context.getSharedPreferences(gameUserEventsPreferences, Context.MODE_PRIVATE)
    private val localPreferences = ActionsFactory.createNoAdsPreferences(context)
    private val userPreferences = LocalPreferences(gameEventSharedPreferences)

    private fun getClassicGameTurnKey() = "user_${userId}_has_finished_a_classic_game_turn"

    /**
     * When nothing is stored, this returns a time ten seconds in the past, so the first check
     * already counts as expired.
     */
    private fun getRefreshDate(key: String): Time {
        val date: Long? = localPreferences.get(key)
        return if (date != null) {
            Time(date)
        } else {
            Time.now().minusSeconds(10)
        }
    }

    private fun hasFinishedClassicGameTurn() = userPreferences.getBoolean(getClassicGameTurnKey())

    fun canShowNoAdsMinishop(): Boolean {
        // Returns early when no-ads is disabled, without reading preferences or the other toggles.
        if (!NoAdsModule.isNoAdsEnabled())
            return false

        val nexRefreshDate = getRefreshDate(noAdsMinishopClassicRefreshDateKey)
        val isRefreshDateExpired = Time.now() > nexRefreshDate
        // The minishop is offered only when this call returns false.
        val isAdsEnabled = NoAdsModule.isNoAdsActive(context)
        val isActiveNoAdsToggle = NoAdsToggles().isNoAdsMinishopEnabled()
        return isActiveNoAdsToggle && hasFinishedClassicGameTurn() && !isProVersion && !isAdsEnabled && isRefreshDateExpired
    }

    fun saveRefreshDate() {
        // Example: if the minishop is presented at 12:00, canShowNoAdsMinishop returns false until
        // just after 17:00.
        localPreferences.put(noAdsMinishopClassicRefreshDateKey, Time.now().plusHours(5).timeInMillis)
    }

    override fun isReady() = canShowNoAdsMinishop()

    override fun present() {
        val uri = Uri.parse("preguntados://minishop?trigger=no_ads&referral=diac")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
            `package` = context.packageName
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Runs inside apply, before startActivity, so the cooldown is stored even if launching
            // the activity then throws.
            saveRefreshDate()
        })
    }
}
