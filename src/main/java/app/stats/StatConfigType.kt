/*
 * Lists the stat categories; value is each category's key in the server's publish config.
 */
package app.stats

enum class StatConfigType(val value: String) {
    DEFAULT("default"),
    DAILY("daily"),
    NOTIFICATION("realtime")

    ;
    companion object
}
