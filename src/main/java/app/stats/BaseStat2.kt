/*
 * Abstract stat base whose constructor only passes the given event type on to BaseStat.
 */
package app.stats

abstract class BaseStat2(
    type: StatEventType
) : BaseStat(type = type)
