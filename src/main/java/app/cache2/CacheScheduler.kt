/*
 * Exposes a five-minute TTL in milliseconds and one shared scheduled pool from ThreadPools.
 */
package app.cache2

import app.util.ThreadPools
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

private val ttlMillis = TimeUnit.MINUTES.toMillis(5L)
val defaultTtlMillis = ttlMillis
val executor: ScheduledExecutorService = ThreadPools.newScheduledPool("vc")
