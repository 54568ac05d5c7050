/*
 * Holds a count that Gson reads from the notification_count JSON key.
 */
package com.drabenex.preguntados.dashboard.core.domain

import com.google.gson.annotations.SerializedName

data class ShopNotificationCountDTO(@SerializedName("notification_count")val notificationCount:Int)
