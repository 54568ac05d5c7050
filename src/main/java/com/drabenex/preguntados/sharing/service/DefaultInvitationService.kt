/*
 * Stores the current UTC time as the last invitation date user property and, once the store
 * completes, also sends it as a tracked attribute. The timestamp is taken when
 * sendLastInvitationUserProperty runs, not when the Completable is subscribed, so a late or
 * repeated subscription reuses the same value.
 */
package com.drabenex.preguntados.sharing.service

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.sharing.utils.Time
import com.drabenex.preguntados.user.properties.UserPropertiesModule
import io.reactivex.rxjava3.core.Completable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DefaultInvitationService(
    private val userPropertiesModule: UserPropertiesModule,
    private val trackerAttribute: TrackAttribute,
    private val time: Time,
) : InvitationService {

    override fun sendLastInvitationUserProperty(): Completable {
        val userProperty = UserPropertiesModule.UserProperty(
            PROPERTY_NAME,
            currentTimestampUtc()
        )

        return userPropertiesModule.addUserProperty(
            userProperty,
            CONTEXT_NAME
        ).doOnComplete {
            // Runs only when the store completes, and again on every subscription that completes;
            // an error from addUserProperty skips tracking.
            trackUserProperty(userProperty)
        }
    }

    private fun trackUserProperty(userProperty: UserPropertiesModule.UserProperty) =
        trackerAttribute(userProperty.name, userProperty.value)

    /**
     * A new formatter is made on each call so that no SimpleDateFormat, which is not thread-safe,
     * is shared. The pattern has milliseconds but no zone suffix, even though the value is in UTC.
     */
    private fun currentTimestampUtc(): String =
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            Locale.US
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(time.now())

    private companion object {
        @Deprecated("Remove when feature is done")
        const val PROPERTY_NAME = "last_invitation_date"
        @Deprecated("Remove when feature is done")
        const val CONTEXT_NAME = "product"
    }
}
