/*
 * Maps each log category to the tag string that sinks receive.
 */
package app.log

enum class LogTag(private val tag: String) {
    DEFAULT("SendbirdChat"),
    CONNECTION("CONNECTION"),
    API("API"),
    PINGER("PINGER"),
    ;

    fun tag(): String = tag
}
