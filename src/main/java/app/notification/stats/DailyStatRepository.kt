/*
 * Persists daily stats in a per-app DailyStatStore and decides when they are due to be sent.
 * saveStat takes only DailyStat values and stores them in every state except DISABLED, which
 * rejects them; a change to DISABLED clears the store. peekStats hands out the last count entries
 * of getPastStats, and after a send with no exception onStatsSent records the send time and marks
 * those stats deleted. shouldSendStats ignores fromAuth and requires at least one stored stat plus
 * enough time since the last recorded send.
 */
package app.notification.stats

import android.content.Context
import app.log.Logger2
import app.stats.BaseStat
import app.stats.DailyStat
import app.stats.DailyStatStore
import app.stats.StatConfig
import app.stats.StatSender
import app.stats.StatType
import exception.SendbirdException

internal class DailyStatRepository(
    context: Context,
    appId: String
) : StatRepository {
    /**
     * Created on first use, so constructing the repository does no storage work.
     */
    private val storage: DailyStatStore by lazy { DailyStatStore(context, appId) }

    override fun retainAllowedStats(allowedStatTypes: Set<StatType>) {
        storage.clearDisallowedStats(allowedStatTypes)
    }

    override fun loadPendingStats() {
        // no-op
    }

    override fun onStatStatusChanged(state: StatSender.State2, statConfig: StatConfig) {
        Logger2.dev(">> DailyStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatSender.State2.DISABLED -> clear()
            else -> Unit
        }
    }

    override fun saveStat(state: StatSender.State2, stat: BaseStat): Boolean {
        Logger2.dev(">> DailyStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is DailyStat) {
            Logger2.dev(">> DailyStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        when (state) {
            StatSender.State2.DISABLED -> return false
            StatSender.State2.PENDING -> storage.save(stat)
            StatSender.State2.COLLECT_ONLY, StatSender.State2.ENABLED -> storage.save(stat)
        }

        return true
    }

    override fun peekStats(count: Int): List<BaseStat> {
        return storage.getPastStats().takeLast(count)
    }

    override fun onStatsSent(stats: List<BaseStat>, exception: SendbirdException?) {
        Logger2.dev(">> DailyStatRepository::onStatsSent(stats: ${stats.size}, e: $exception")
        // After a failed send the stats and last-sent time are left untouched, so they stay stored
        // for a later send.
        if (null == exception) {
            storage.updateLastSentAt()
            storage.markDeleted(stats)
        }
    }

    override fun shouldSendStats(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        // minIntervalSec is scaled by 1000 to compare with the time difference; e.g. 60 gives
        // 60000, so a difference of 45000 returns false and 60000 returns true.
        val interval = statConfig.minIntervalSec * 1000
        val count = storage.countPastStats()
        Logger2.dev("isSendable() count: $count")
        if (count <= 0) {
            return false
        }

        val lastSentAt = storage.lastSentAt
        val interval2 = (app.util.getCurrentTime()) - lastSentAt
        Logger2.dev("isSendable() interval: $interval2, count: $count, minimum interval: $interval")
        return interval2 >= interval
    }

    override fun clear() {
        storage.clear()
    }
}
