/*
 * Holds notification stats for upload in memory and in statSender. saveStat routes each stat by
 * state into cachedStats or pendingStats, peekStats and shouldSendStats drive the collector's
 * upload, and onStatsSent trims the uploaded prefix and remembers it in metricStats. Most changes
 * to each list lock on that list.
 */
package app.notification.stats

import android.content.Context
import androidx.annotation.WorkerThread
import app.log.Logger
import app.stats.BaseStat
import app.stats.NotificationStat
import app.stats.StatConfig
import app.stats.StatSender.State2 as State
import app.stats.StatStore
import app.stats.StatType
import app.util.CollectionUtils
import app.util.getCurrentTime
import exception.ClientException

class NotificationStatRepository(context: Context, appId: String) : StatRepository {
    private val statSender: StatStore by lazy { StatStore(context, appId) }
    private val pendingStats = mutableListOf<NotificationStat>()
    /**
     * Upload queue in insertion order; onStatsSent relies on that order to drop the sent prefix.
     */
    private val cachedStats = mutableListOf<NotificationStat>()
    /**
     * Uploaded stats; saveStat rejects any stat equal to one here, and nothing in this class
     * removes entries.
     */
    private val metricStats = HashSet<BaseStat>()

    @WorkerThread
    override fun retainAllowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedStats) {
            cachedStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        synchronized(pendingStats) {
            pendingStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        statSender.clearDisallowedStats(allowedStatTypes)
    }

    override fun peekStats(count: Int): List<BaseStat> {
        synchronized(cachedStats) {
            // Copies up to count stats from the front without removing them; removal waits for
            // onStatsSent.
            return cachedStats.take(count)
        }
    }

    /**
     * @return true if the stat was appended to the repository. otherwise, false.
     */
    override fun saveStat(state: State, stat: BaseStat): Boolean {
        Logger.dev(">> NotificationStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is NotificationStat) {
            Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        // A stat already sent or cached is rejected with false before the state is looked at.
        synchronized(metricStats) {
            if (metricStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already sent")
                return false
            }
        }

        synchronized(cachedStats) {
            if (cachedStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already cached")
                return false
            }
        }

        // PENDING stats go to pendingStats, so shouldSendStats and peekStats ignore them until the
        // state changes.
        when (state) {
            State.DISABLED -> return false
            State.ENABLED,
            State.COLLECT_ONLY -> {
                synchronized(cachedStats) {
                    cachedStats.add(stat)
                }
                statSender.addStat(stat)
            }
            State.PENDING -> {
                synchronized(pendingStats) {
                    pendingStats.add(stat)
                }
                statSender.addStat(stat)
            }
        }
        return true
    }

    override fun onStatStatusChanged(state: State, statConfig: StatConfig) {
        Logger.dev(">> NotificationStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            State.DISABLED -> {
                clear()
            }
            State.ENABLED,
            State.COLLECT_ONLY -> {
                // Each pending stat is passed to saveStat with the new state, so it lands in
                // cachedStats unless it is already cached or sent; pendingStats is not emptied
                // here.
                CollectionUtils.snapshot(pendingStats).forEach {
                    saveStat(state, it)
                }
            }
            else -> {
            }
        }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: ClientException?) {
        Logger.dev(">> NotificationStatRepository::onStatsSent(stats: ${stats.size}, e: $e")

        // On failure nothing is removed, so the same stats are peeked again on the next attempt.
        if (e == null) {
            val remained: List<NotificationStat>

            // Keep some stats if additional stats have been appended during uploading.
            synchronized(cachedStats) {
                remained = try {
                    // Drops the first stats.size entries. Example: with 12 cached and 10 sent, the
                    // last 2 remain. If more were sent than are cached, subList throws and nothing
                    // remains.
                    cachedStats.subList(stats.size, cachedStats.size).toList()
                } catch (_: Exception) {
                    emptyList()
                }
                cachedStats.clear()
                cachedStats.addAll(remained)
                Logger.dev("sent stats: ${stats.size}, remaining: ${remained.size}, cached stat count: ${cachedStats.size}")
            }

            // Remember the sent stats to prevent sending them again.
            synchronized(metricStats) { metricStats.addAll(stats) }

            // statSender ends up holding only the unsent remainder, with lastSentAt refreshed for
            // the interval check.
            statSender.updateLastSentAt()
            statSender.clearStats()
            statSender.replaceStats(remained)
        }
    }

    override fun shouldSendStats(statConfig: StatConfig, forced: Boolean): Boolean {
        val statCount = cachedStats.size
        val minStatCount = statConfig.minStatCount
        val lowerThreshold = statConfig.lowerThreshold
        Logger.dev("++ NotificationStatRepository appendStatAsJson. count: $statCount, minStatCount: $minStatCount, lowerThreshold=$lowerThreshold")

        // Example with lowerThreshold 5 and minStatCount 20: 3 stats gives false, 25 gives true,
        // and 10 goes on to the time check.
        if (statCount <= lowerThreshold) {
            return false
        } else if (statCount >= minStatCount) {
            return true
        }

        val lastSentAt = statSender.lastSentAt
        // A lastSentAt of 0 means no recorded send, so a mid-range count is not sent; with
        // minIntervalSec 60 the gap must reach 60000 ms.
        if (lastSentAt > 0) {
            val interval = getCurrentTime() - lastSentAt
            val minInterval = (statConfig.minIntervalSec * 1000).toLong()
            Logger.dev("interval: $interval, minInterval: $minInterval")
            if (interval >= minInterval) {
                return true
            }
        }
        return false
    }

    override fun clear() {
        synchronized(cachedStats) { cachedStats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }
        statSender.clearAll()
    }

    /**
     * Loads the stats stored in [statSender] into [pendingStats].
     */
    @WorkerThread
    override fun loadPendingStats() {
        // Loaded stats wait in pendingStats until an ENABLED or COLLECT_ONLY state change replays
        // them.
        pendingStats.addAll(statSender.stats.filterIsInstance<NotificationStat>())
    }
}
