/*
 * Contract for starting, recording and clearing full-lives notification tracking.
 */
package com.drabenex.preguntados.notification.local

import java.util.Calendar

interface FullLivesNotifier {
    fun logout()
    fun observeLives()
    fun onNotificationShown(calendar: Calendar)
}
