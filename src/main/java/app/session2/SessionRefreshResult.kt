/*
 * Sealed base type for the outcomes a session refresh reports.
 */
package app.session2

sealed class SessionRefreshResult
