/*
 * Single-method supplier of a MetricsRecorder, usable as a lambda.
 */
package app.diagnostics

fun interface RecorderProvider {

    fun get(): MetricsRecorder

}
