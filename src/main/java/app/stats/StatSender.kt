/*
 * Routes stats into three per-category collectors and uploads their batches, gated by a state that
 * incoming commands drive. A login sets the state, the allowed event types and each category's
 * config. appendStat filters a stat, adds it to its collector and triggers a send attempt. The
 * collectors call back into onStatFlushed, which builds the request, uploads it and counts
 * consecutive failures.
 */
package app.stats

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.connection.ConnectionConfig
import app.connection.LoginInfo
import app.log.Logger2
import app.notification.stats.DailyStatRepository
import app.notification.stats.DefaultStatRepository
import app.notification.stats.NotificationStatRepository
import app.notification.stats.StatCollector
import app.notification.stats.StatCollectorImpl
import app.url.Command
import app.url.CommandListenerApi
import app.util.ExecutorUtils
import app.util.FutureUtils
import app.util.Response
import app.util.Response2
import app.util.ThreadPools
import com.google.gson.JsonObject
import events.AuthSuccessEvent
import events.LogoutCommand
import events.ResumeCommand
import events.StartCommand
import exception.SdkException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import socket.command.LoginResponse
import statistics.NotificationStatisticsRequest
import statistics.StatisticsRequest

/**
 * allowedStatTypes starts with every type in StatRegistry until a login narrows it. sendStat
 * performs the upload unless uploadOverride is set.
 */
class StatSender(
    private val sdkContext: ConnectionConfig,

    private val allowedStatTypes: MutableSet<StatEventType> = StatRegistry.allowedStatTypes.values.flatten().toMutableSet(),

    private val sendStat: (request: StatisticsRequest) -> Response<JsonObject>,
) : CommandListenerApi {
    /**
     * Only ENABLED lets sends and uploads proceed. The state is also passed to the collectors when
     * it changes and with each added stat.
     */
    enum class State2 {
        PENDING,
        ENABLED,
        DISABLED,
        COLLECT_ONLY,
    }

    private val appContext get() = sdkContext.appContext
    private val executor = ThreadPools.newSinglePool("st-bw")
    private val statPreferencesLazy = lazy { StatPreferences(appContext) }
    private val statPreferences by statPreferencesLazy

    /**
     * Counts consecutive failed uploads; a success or a login resets it to 0.
     */
    private val retryCount = AtomicInteger(0)
    /**
     * Collectors are notified only on a real change: setting PENDING while already PENDING does
     * nothing more.
     */
    var state = State2.PENDING
        @Synchronized set(value) {
            val isNotChanged = field == value
            field = value
            if (!isNotChanged) onStateChanged(value)
        }

    /**
     * Every value is a StatCollectorImpl, which the cast in init relies on. Only DAILY sends
     * continuously.
     */
    private val repositories: Map<StatConfigType, StatCollector> = mapOf(
        StatConfigType.DAILY to StatCollectorImpl(
            statConfigType = StatConfigType.DAILY,
            repository = DailyStatRepository(appContext, sdkContext.appId),
            onStatFlushed = ::onStatFlushed,
            continuousSend = true
        ),
        StatConfigType.DEFAULT to StatCollectorImpl(
            statConfigType = StatConfigType.DEFAULT,
            repository = DefaultStatRepository(appContext, sdkContext.appId),
            onStatFlushed = ::onStatFlushed
        ),
        StatConfigType.NOTIFICATION to StatCollectorImpl(
            statConfigType = StatConfigType.NOTIFICATION,
            repository = NotificationStatRepository(appContext, sdkContext.appId),
            onStatFlushed = ::onStatFlushed
        )
    )

    /**
     * DAILY's minimum interval is one day (86400 seconds) instead of 3 hours. onLogin mutates
     * these objects in place through copyFrom.
     */
    private val statConfigs = mapOf(
        StatConfigType.DEFAULT to StatConfig(),
        StatConfigType.DAILY to StatConfig(baseMinIntervalSec = TimeUnit.DAYS.toSeconds(1)),
        StatConfigType.NOTIFICATION to StatConfig(),
    )

    /**
     * Loads pending stats into each collector as a task on the executor.
     */
    init {
        ExecutorUtils.submit(executor) {
            repositories.forEach { (statConfigType, repository) ->
                (repository as StatCollectorImpl).getRepository().loadPendingStats()
            }
        }
    }

    private fun onStateChanged(value: State2) {
        ExecutorUtils.submit(executor) {
            repositories.forEach { (statConfigType, repository) ->
                repository.onStatStatusChanged(value, getStatConfig(statConfigType))
            }
        }
    }

    @AnyThread
    fun appendStat(stat: BaseStat): Future<Boolean> {
        Logger2.dev("append(stat: $stat) state: $state")
        // The listener sees every stat, including ones dropped below.
        statListener?.invoke(stat)

        // When the local cache is off, local cache event stats are dropped at once without using
        // the executor.
        if (stat is LocalCacheEventStat && !sdkContext.useLocalCache) {
            Logger2.dev("ignoring local cache event stat because useLocalCache is false.")
            return FutureUtils.completedFuture(false)
        }

        return ExecutorUtils.submit(executor) {
            Logger2.dev("append(stat: $stat) in worker. state: $state, allowedStatTypes: $allowedStatTypes")

            // Checked inside the worker task because onLogin rewrites allowedStatTypes in an
            // executor task.
            if (stat.type !in allowedStatTypes) return@submit false

            var isStatAdded = false
            // A successful add triggers a send attempt with allowCache false and zero delay.
            repositories[stat.type.statConfigType]?.let {
                isStatAdded = it.addStat(state, stat)
                Logger2.dev("append to repo: ${it.getRepository().javaClass.simpleName}, appended: $isStatAdded")
                if (isStatAdded) sendStatsIfPossible2(getStatConfig(stat.type.statConfigType), it, false, 0L)
            }

            isStatAdded
        } ?: FutureUtils.completedFuture(false)
    }

    fun destroy() {
        Logger2.dev("destroy")
        // Pending executor tasks are dropped; the collectors are then destroyed on the calling
        // thread.
        executor.shutdownNow()
        repositories.forEach { (statConfigType, repository) ->
            repository.destroy()
        }
    }

    @AnyThread
    @VisibleForTesting
    fun onAuthenticated() {
        Logger2.dev("onAuthenticated. state: $state")
        ExecutorUtils.submit(executor) {
            // The state is read when the task runs, so it reflects a state that onLogin set just
            // before.
            if (state != State2.ENABLED) return@submit

            repositories.forEach { (statConfigType, repository) ->
                sendStatsIfPossible2(getStatConfig(statConfigType), repository)
            }
        }
    }

    fun getStatConfig(statConfigType: StatConfigType): StatConfig {
        // Every category has an entry, so this fresh default is not reached with the current map.
        return statConfigs[statConfigType] ?: StatConfig()
    }

    @VisibleForTesting
    fun onLogin(loginInfo: LoginInfo) {
        val authInfo = loginInfo.authInfo
        // For example, attributes ["allow_sdk_request_log_publish"] with ingestion off give
        // COLLECT_ONLY. With no known attribute the result is DISABLED, whatever the ingestion
        // flag.
        state = with(authInfo) {
            when {
                !StatRegistry.containsAllowedKey(attributesInUse) -> State2.DISABLED
                !allowSdkLogIngestion -> State2.COLLECT_ONLY
                else -> State2.ENABLED
            }
        }
        retryCount.set(0)

        ExecutorUtils.submit(executor) {
            // In that example the set becomes API_RESULT, WS_CONNECT and WS_DISCONNECT, and each
            // collector receives it.
            allowedStatTypes.clear()
            allowedStatTypes.addAll(
                authInfo.attributesInUse
                    .intersect(StatRegistry.allowedStatTypes.keys)
                    .mapNotNull(StatRegistry.allowedStatTypes::get)
                    .flatten()
            )
            repositories.forEach { (_, repository) ->
                repository.updateAllowedStatTypes(allowedStatTypes)
            }
        }

        // Each category is looked up by its value, e.g. NOTIFICATION under "realtime". A missing
        // entry leaves that config unchanged. This runs on the caller's thread.
        statConfigs.keys.forEach { statConfigType ->
            loginInfo.logPublishConfig.get(statConfigType.value)?.let {
                statConfigs[statConfigType]?.copyFrom(it)
            }
        }
    }

    @WorkerThread
    @Synchronized
    fun onStatFlushed(list: List<BaseStat>): Response<JsonObject> {
        Logger2.debug(">> onStatFlushed() stats: ${list.size}, retryCount: $retryCount")

        // When the state is not ENABLED, returns a failure with code 800220 without sending.
        if (state != State2.ENABLED) {
            return Response2.Failure(SdkException("The upload request failed due to the state is not enabled", 800220))
        }

        // Checked before sending: after 21 consecutive failures, the next flush switches to
        // COLLECT_ONLY and fails without uploading.
        if (retryCount.get() > 20) {
            state = State2.COLLECT_ONLY
            return Response2.Failure(SdkException("The upload request failed due to the retry count being exceeded.", 800270))
        }

        // The batch must not be empty, since first() throws otherwise. The first stat's category
        // picks the request type for the whole batch.
        val statisticsRequest: StatisticsRequest = with(list.first().type.statConfigType) {
            if (this == StatConfigType.NOTIFICATION) {
                NotificationStatisticsRequest(
                    deviceId = statPreferences.deviceId,
                    stats = list.map { it.toJson() }
                )
            } else {
                StatisticsRequest(
                    deviceId = statPreferences.deviceId,
                    stats = list.map { it.toJson() }
                )
            }
        }

        // When uploadOverride is set, its result is used and sendStat is not called.
        val response: Response<JsonObject> = uploadOverride?.invoke(list) ?: sendStat(statisticsRequest)

        // Every failure counts toward the limit, and code 403200 also moves the state to
        // COLLECT_ONLY. Any other response resets the count to 0.
        when (response) {
            is Response2.Failure -> {
                if (response.exception.code == 403200) {
                    state = State2.COLLECT_ONLY
                }
                retryCount.incrementAndGet()
            }
            else -> retryCount.set(0)
        }

        return response
    }

    @WorkerThread
    fun sendStatsIfPossible2(
        statConfig: StatConfig,
        repository: StatCollector,
        allowCache: Boolean = true,
        delayMs: Long? = null
    ) {
        Logger2.debug(">> sendStatsIfPossible() state: $state, statConfig: $statConfig, delayMs: $delayMs")

        if (state != State2.ENABLED) return

        // Passes a snapshot of the allowed types, so a later onLogin update does not affect this
        // call.
        repository.trySendStats(statConfig, allowedStatTypes.toSet(), allowCache, delayMs)
    }

    override fun onCommand(command: Command) {
        when (command) {
            is ResumeCommand -> {
                // Stays PENDING until a later start, login or logout sets the state again.
                state = State2.PENDING
            }
            is StartCommand -> {
                // The login result is applied first, so onAuthenticated's check sees the new
                // state.
                if (command is AuthSuccessEvent) {
                    onLogin(command.loginInfo)
                }

                onAuthenticated()
            }
            is LoginResponse.LoginSuccess -> {
                onLogin(command.user)
            }
            is LogoutCommand -> {
                // Stays DISABLED until the next login.
                state = State2.DISABLED
            }
        }
    }

    /**
     * Called on the thread that calls appendStat, before any filtering.
     */
    internal var statListener: ((BaseStat) -> Unit)? = null

    /**
     * When set, replaces sendStat in onStatFlushed and receives the raw stats instead of the built
     * request.
     */
    internal var uploadOverride: ((List<BaseStat>) -> Response<JsonObject>)? = null
}
