/*
 * Contract shared by the push handlers: a matching test plus conversion to a Bundle.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import android.os.Bundle

interface NotificationHandler {
    fun canHandle(notification: String): Boolean

    fun createBundle(notification: String): Bundle
}
