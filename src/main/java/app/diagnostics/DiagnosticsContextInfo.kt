/*
 * Holds device, OS, platform and optional app version details as plain data.
 */
package app.diagnostics

data class DiagnosticsContextInfo(
    val manufacturer: String,
    val model: String,
    val osName: String,
    val osVersion: String,
    val platform: String,
    val appVersion: String?
)
