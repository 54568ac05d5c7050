/*
 * Keeps classic turn metrics in a per-user SharedPreferences file, storing each value as a string
 * under the key metric + "_" + gameId. The file is opened lazily on first use, so userIdProvider
 * is called then, and this instance stays bound to that user's file afterwards. increase reads
 * through find and writes the new total back. delete removes the key of each ClassicTurnMetrics
 * entry for the given games.
 */
package com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository

class SharedPreferencesClassicTurnMetricsRepository(
    context: Context,
    userIdProvider: () -> String
) : ClassicTurnMetricsRepository {

    private val sharedPreferences: SharedPreferences by lazy {
        // With user id "u1", the file name is classic_turn_metrics_repository_u1.
        context.getSharedPreferences(SHARED_PREFS_NAME + "_" + userIdProvider.invoke(), Context.MODE_PRIVATE)
    }

    override fun delete(gameId: Long) {
        ClassicTurnMetrics.values().forEach { metrics ->
            sharedPreferences.edit().apply {
                // Only keys built from ClassicTurnMetrics keys are removed; values saved under
                // other metric names stay.
                remove(metrics.key + "_" + gameId)
                apply()
            }
        }
    }

    override fun delete(gameIds: List<Long>) {
        gameIds.forEach { gameId ->
            ClassicTurnMetrics.values().forEach { metrics ->
                sharedPreferences.edit().apply {
                    remove(metrics.key + "_" + gameId)
                    apply()
                }
            }
        }
    }

    override fun find(gameId: Long, metric: String): String? {
        return sharedPreferences.getString(metric + "_" + gameId, null)
    }

    override fun increase(gameId: Long, metric: String, amount: Long) {
        // With no stored value the count starts at amount; otherwise the stored text is parsed and
        // added, so stored "3" plus 2 writes "5".
        find(gameId, metric)?.let {
            val accumulated = it.toLong().plus(amount)
            sharedPreferences.edit().apply {
                putString(metric + "_" + gameId, accumulated.toString())
                apply()
            }
        } ?: sharedPreferences.edit().apply {
            putString(metric + "_" + gameId, amount.toString())
            apply()
        }
    }

    override fun save(gameId: Long, metric: String, value: String) {
        sharedPreferences.edit().apply {
            putString(metric + "_" + gameId, value)
            apply()
        }
    }

    private companion object {
        const val SHARED_PREFS_NAME: String = "classic_turn_metrics_repository"
    }
}
