package com.drabenex.dashboard.domain.model

/**
 * The status of the dashboard's gift, by the server's name (GiftDTO reads it with valueOf): waiting for its collect
 * date, ready to collect, or collected. No file names the server's values; these are this build's own.
 */
enum class GiftStatus {
    PENDING,
    AVAILABLE,
    COLLECTED
}
