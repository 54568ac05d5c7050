/*
 * Buffers Stat values in memory while persisting each one to a per-app StatStorage, and decides
 * when a batch should be sent. Stats saved while the sender is PENDING go to pendingStats; those
 * saved in COLLECT_ONLY or ENABLED go to enabledStats, the only list peeked and trimmed after
 * sending. A change to COLLECT_ONLY or ENABLED moves pending stats over, and DISABLED wipes both
 * lists and storage. Each list is guarded by its own lock, and no step holds both locks at once.
 */
package app.notification.stats

import android.content.Context
import androidx.annotation.WorkerThread
import app.log.Logger2
import app.stats.BaseStat
import app.stats.Stat
import app.stats.StatConfig
import app.stats.StatSender
import app.stats.StatStorage
import app.stats.StatType
import exception.SendbirdException

internal class DefaultStatRepository(
    context: Context,
    appId: String
) : StatRepository {
    private val storage: StatStorage by lazy { StatStorage(context, appId) }

    private val enabledStats = mutableListOf<Stat>()
    private val pendingStats = mutableListOf<Stat>()

    @WorkerThread
    override fun retainAllowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(enabledStats) {
            enabledStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        synchronized(pendingStats) {
            pendingStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        storage.clearDisallowedStats(allowedStatTypes)
    }

    @WorkerThread
    override fun loadPendingStats() {
        // Stored stats are appended to pendingStats, where they wait until a COLLECT_ONLY or
        // ENABLED status moves them into enabledStats.
        pendingStats.addAll(storage.getStats())
    }

    override fun onStatStatusChanged(state: StatSender.State2, statConfig: StatConfig) {
        Logger2.dev(">> DefaultStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatSender.State2.DISABLED -> clear()
            StatSender.State2.COLLECT_ONLY, StatSender.State2.ENABLED -> {
                // Takes and empties pendingStats under its lock; the stats, already persisted,
                // move into enabledStats.
                val moved = synchronized(pendingStats) {
                    pendingStats.toList().also { pendingStats.clear() }
                }
                synchronized(enabledStats) {
                    enabledStats.addAll(moved)
                }
            }
            else -> Unit
        }
    }

    override fun saveStat(state: StatSender.State2, stat: BaseStat): Boolean {
        Logger2.dev(">> DefaultStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is Stat) {
            Logger2.dev(">> DefaultStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        when (state) {
            StatSender.State2.DISABLED -> return false
            StatSender.State2.PENDING -> {
                synchronized(pendingStats) {
                    pendingStats.add(stat)
                }
                // Stats are written to storage in both accepting states, so storage holds pending
                // and enabled stats alike.
                storage.appendStat(stat)
            }
            StatSender.State2.COLLECT_ONLY, StatSender.State2.ENABLED -> {
                synchronized(enabledStats) {
                    enabledStats.add(stat)
                }
                storage.appendStat(stat)
            }
        }

        return true
    }

    /**
     * Takes from the front, the earliest-added first, matching onStatsSent, which drops the same
     * number of leading entries.
     */
    override fun peekStats(count: Int): List<BaseStat> = synchronized(enabledStats) {
        enabledStats.take(count)
    }

    override fun onStatsSent(stats: List<BaseStat>, exception: SendbirdException?) {
        Logger2.dev(">> DefaultStatRepository::onStatsSent(stats: ${stats.size}, e: $exception")
        if (null == exception) {
            val remainingStats = synchronized(enabledStats) {
                // Treats the sent stats as the first stats.size entries; e.g. 50 cached and 30
                // sent keeps entries 30 to 49, which is 20 stats. If more were sent than are
                // cached, subList throws and nothing remains.
                val removeStats = stats.size
                val remaining = try {
                    enabledStats.subList(removeStats, enabledStats.size).toList()
                } catch (ignored: Exception) {
                    emptyList<Stat>()
                }
                enabledStats.clear()
                enabledStats.addAll(remaining)
                Logger2.dev(
                    "sent stats: $removeStats, remaining: ${remaining.size}, cached stat count: ${enabledStats.size}"
                )
                remaining
            }

            storage.updateLastSentAt()
            // Storage is cleared and rewritten with only the unsent remainder.
            storage.clearStats()
            storage.saveStats(remainingStats)
        }
    }

    override fun shouldSendStats(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val cachedStatCount = enabledStats.size
        val lowerThreshold = statConfig.lowerThreshold
        Logger2.dev(
            "++ DefaultStatRepository appendStatAsJson. count: $cachedStatCount lowerThreshold=$lowerThreshold, fromAuth=$fromAuth"
        )
        // Return when cached stat count does not exceed lower threshold
        if (cachedStatCount <= lowerThreshold) {
            return false
        }

        // Outside auth, a send happens only when the count equals minStatCount or is a multiple of
        // 20, and a negative minStatCount blocks it. E.g. with lowerThreshold 10 and minStatCount
        // 15, counts 15 and 40 send while 25 does not.
        return if (!fromAuth) {
            val minStatCount = statConfig.minStatCount
            when {
                minStatCount < 0 -> false
                cachedStatCount != minStatCount && cachedStatCount.mod(20) != 0 -> false
                else -> true
            }
        } else {
            val lastSentAt = storage.getLastSentAt()
            // From auth, only the time since the last send matters, with minIntervalSec scaled by
            // 1000 to match the time difference.
            val minIntervalSec = statConfig.minIntervalSec * 1000
            val interval = (app.util.getCurrentTime()) - lastSentAt
            Logger2.dev("++ DefaultStatRepository lastSentAt: $lastSentAt, interval: $interval, minInterval: $minIntervalSec")
            interval >= minIntervalSec
        }
    }

    override fun clear() {
        synchronized(enabledStats) { enabledStats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }
        storage.clearAll()
    }
}
