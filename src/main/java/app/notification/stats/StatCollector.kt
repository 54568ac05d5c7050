package app.notification.stats

import app.stats.BaseStat
import app.stats.StatConfig
import app.stats.StatSender.State2 as State
import app.stats.StatType

/**
 * Collects stats into a StatRepository and uploads them from a send worker.
 */
interface StatCollector {
    /**
     * Removes the stats whose types are not allowed.
     */
    fun updateAllowedStatTypes(allowedStatTypes: Set<StatType>)

    /**
     * Function to change stat send status.
     */
    fun onStatStatusChanged(state: State, statConfig: StatConfig)

    /**
     * Adds the stat to the repository.
     */
    fun addStat(state: State, stat: BaseStat): Boolean

    /**
     * Sends cached stats to the stat server if the repository allows it
     * and no send is already pending.
     */
    fun trySendStats(statConfig: StatConfig, allowedStatTypes: Set<StatType>, force: Boolean, delayMs: Long?)

    /**
     * Stops the send worker and clears the repository.
     */
    fun destroy()
    /**
     * Returns the repository that the other calls delegate to.
     */
    fun getRepository(): StatRepository
}
