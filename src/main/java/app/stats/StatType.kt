package app.stats

/** The stat event type under the name DailyStat and its stores use. */
typealias StatType = StatEventType
