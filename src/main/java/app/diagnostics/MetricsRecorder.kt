/*
 * Records tags, counter increments defaulting to one, and named events with properties.
 */
package app.diagnostics

interface MetricsRecorder {

    fun setTag(key: String, value: String)

    fun increment(key: String, value: Long = 1L)

    fun trackEvent(name: String, properties: Map<String, Any?>?)
}
