/*
 * Defines the contract that StatCollectorImpl drives. An implementation saves stats per state,
 * gives out batches through peekStats, answers shouldSendStats, and learns each upload's result
 * through onStatsSent so it can drop what was sent.
 */
package app.notification.stats

import androidx.annotation.WorkerThread
import app.stats.BaseStat
import app.stats.StatConfig
import app.stats.StatSender.State2 as State
import app.stats.StatType
import exception.ClientException

interface StatRepository {
    fun retainAllowedStats(allowedStatTypes: Set<StatType>)
    fun peekStats(count: Int): List<BaseStat>
    fun saveStat(state: State, curStat: BaseStat): Boolean
    @WorkerThread
    fun onStatStatusChanged(state: State, statConfig: StatConfig)
    fun onStatsSent(stats: List<BaseStat>, e: ClientException?)
    fun shouldSendStats(statConfig: StatConfig, forced: Boolean): Boolean
    fun clear()
    @WorkerThread
    fun loadPendingStats()
}
