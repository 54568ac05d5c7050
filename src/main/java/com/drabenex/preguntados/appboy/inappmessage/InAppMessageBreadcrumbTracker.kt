/*
 * Leaves an error-tracker breadcrumb whenever a Braze in-app message view opens or closes. Each
 * breadcrumb is tagged with the message's campaign id when one can be read from the message's JSON
 * form.
 */
package com.drabenex.preguntados.appboy.inappmessage

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.drabenex.errortracker.ErrorTracker
import org.json.JSONException

class InAppMessageBreadcrumbTracker : DefaultInAppMessageManagerListener() {

    private companion object BreadcrumbTrackerCompanion {
        private const val IN_APP_CLOSED_BREADCRUMB = "in_app_message_closed"
        private const val IN_APP_RECEIVED_BREADCRUMB = "in_app_message_received"
        private const val CAMPAIGN_ID_DATA = "campaign_id"
    }


    /**
     * Returns an empty map when the message is null, has no campaign id, or reading it throws.
     * Otherwise it returns a single campaign_id entry, for example {campaign_id=abc} when the JSON
     * holds "campaign_id":"abc".
     */
    fun buildCampaignData(message: IInAppMessage?): Map<String, String> =
        try {
            message?.forJsonPut()?.getString(CAMPAIGN_ID_DATA)?.let { mapOf(CAMPAIGN_ID_DATA to it) }
                ?: emptyMap()
        } catch (e: JSONException) {
            emptyMap()
        }


    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        ErrorTracker.leaveBreadcrumb(
            IN_APP_CLOSED_BREADCRUMB,
            buildCampaignData(inAppMessage)
        )
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        ErrorTracker.leaveBreadcrumb(
            IN_APP_RECEIVED_BREADCRUMB,
            buildCampaignData(inAppMessage)
        )
    }
}
