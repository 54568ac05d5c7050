/*
 * Serves as the abstract stat base, handing its event type to BaseStat.
 */
package app.stats

abstract class Stat(type: StatEventType) : BaseStat(type)
