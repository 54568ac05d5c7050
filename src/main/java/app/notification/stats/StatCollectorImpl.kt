/*
 * Schedules uploads of a StatRepository's stats on the sendWorker executor and reports the
 * outcome. trySendStats checks shouldSendStats and the isFlushing flag, then schedules
 * sendStatsInWorker after a delay. The worker peeks a batch, hands it to onStatFlushed, tells the
 * repository the result, and clears isFlushing when it ends. While the worker is not idle, addStat
 * refuses new stats.
 */
package app.notification.stats

import androidx.annotation.AnyThread
import app.log.Logger
import app.stats.BaseStat
import app.stats.StatConfig
import app.stats.StatConfigType
import app.stats.StatSender.State2 as State
import app.stats.StatType
import app.util.ExecutorUtils
import app.util.NamedExecutor
import app.util.Response
import app.util.Response2
import com.google.gson.JsonObject
import exception.ClientException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

open class StatCollectorImpl(
    private val statConfigType: StatConfigType,
    private val repository: StatRepository,
    private var onStatFlushed: (List<BaseStat>) -> Response<JsonObject>,
    private val continuousSend: Boolean = false
) : StatCollector {
    private val sendWorker = NamedExecutor.create("sc-sw")
    private var sentListener: ((ClientException?) -> Unit)? = null
    private var flushListener: ((List<BaseStat>) -> Unit)? = null
    /**
     * Set when a send is scheduled and cleared when sendStatsInWorker finishes, so trySendStats
     * never queues a second send on top of one in progress.
     */
    private val isFlushing = AtomicBoolean(false)

    override fun updateAllowedStatTypes(allowedStatTypes: Set<StatType>) {
        getRepository().retainAllowedStats(allowedStatTypes)
    }

    override fun onStatStatusChanged(state: State, statConfig: StatConfig) {
        Logger.dev(">> StatCollectorContractImpl::onStatStatusChanged($statConfigType) stats: $state")

        when(state) {
            // Only DISABLED changes the worker, and it does so before the repository handles the
            // state.
            State.DISABLED -> { sendWorker.setRemoveOnCancel(removeOnCancel = true) }
            State.ENABLED,
            State.COLLECT_ONLY,
            State.PENDING -> {}
        }
        getRepository().onStatStatusChanged(state, statConfig)
    }

    override fun addStat(state: State, stat: BaseStat): Boolean {
        // Stats that arrive while the worker is not idle are refused with false, not queued.
        if (isSendWorkerBusy()) return false
        return  getRepository().saveStat(state, stat)
    }

    @AnyThread
    @Synchronized
    override fun trySendStats(statConfig: StatConfig, allowedStatTypes: Set<StatType>, forced: Boolean, delayMs: Long?) {
        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType).")

        val isSendable = getRepository().shouldSendStats(statConfig, forced)
        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType), isFlushing: ${isFlushing.get()}, isSendable: $isSendable")

        // getAndSet claims the flag atomically, so when two callers both see sendable stats only
        // the first one schedules. The flag is released in the finally block of sendStatsInWorker.
        if (!isSendable || isFlushing.getAndSet(true)) {
            return
        }

        // Assertion
        // There are stats to send and currently there are no send requests pending on the thread pool
        // A given delay is already in milliseconds; the random one is picked in seconds.
        val randomDelay = delayMs ?: ((0L..statConfig.requestDelayRangeSec).random() * 1000)

        // Example: with requestDelayRangeSec 30, a whole second from 0 to 30 is picked, say 12,
        // giving 12000 ms. A passed delayMs is used unchanged.
        Logger.dev("sendStats() sendWorker: ${ExecutorUtils.isIdle(sendWorker)}, randomDelayMs: $randomDelay")
        ExecutorUtils.schedule(sendWorker, { sendStatsInWorker(allowedStatTypes, statConfig) }, randomDelay, TimeUnit.MILLISECONDS)
    }

    // Stops the send worker and clears the repository.
    override fun destroy() {
        Logger.dev("destroy($statConfigType)")
        sendWorker.shutdownNow()
        clearRepository()
    }

    override fun getRepository(): StatRepository {
        return repository
    }

    open fun clearRepository() {
        getRepository().clear()
    }

    open fun getSentListener(): ((ClientException?) -> Unit)? {
        return sentListener
    }

    open fun getFlushListener(): ((List<BaseStat>) -> Unit)? {
        return flushListener
    }

    fun isSendWorkerBusy(): Boolean {
        return !ExecutorUtils.isIdle(sendWorker)
    }

    /**
     * Sends the cached stats in batches of at most maxStatCountPerRequest.
     * Another batch is sent only if the previous one succeeded and continuous sending is on.
     */
    private fun sendStatsInWorker(allowedStat: Set<StatType>, statConfig: StatConfig) {
        try {
            // Filters again on the worker, so stats whose types became disallowed after scheduling
            // are not uploaded.
            getRepository().retainAllowedStats(allowedStat)

            val minStatCount = statConfig.lowerThreshold
            while (true) {
                // Example with maxStatCountPerRequest 100, lowerThreshold 60, 250 cached stats and
                // continuousSend on: batches of 100 and 100 are sent, then 50 is below 60 and the
                // loop stops.
                val total = getRepository().peekStats(statConfig.maxStatCountPerRequest)
                Logger.dev("sendStats($statConfigType) in worker. stats: ${total.size}")

                // repository.onStatsSent handles the clean up
                // cached stats can contain more stats than maxStatCountPerRequest
                if (total.isEmpty() || total.size < minStatCount) {
                    Logger.dev("sendStats($statConfigType) in worker. no more sendable stats.")
                    break
                }

                // The flush listener sees the batch before upload. onStatsSent runs before the
                // sent listener, so the sent listener sees the trimmed repository.
                getFlushListener()?.invoke(total)

                val res = onStatFlushed.invoke(total)
                val success = res is Response2.Success
                getRepository().onStatsSent(total, res.getExceptionOrNull())
                getSentListener()?.invoke(res.getExceptionOrNull())
                // A failed upload, or continuousSend being off, ends the loop after one batch.
                if (!success || !continuousSend) {
                    return
                }
            }
        } catch (e: Throwable) {
            // Any throwable is logged, not rethrown, and the finally block still clears
            // isFlushing.
            Logger.logThrowable(e)
        } finally { isFlushing.set(false)}
    }
}
