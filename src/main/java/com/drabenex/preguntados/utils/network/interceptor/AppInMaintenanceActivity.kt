/*
 * Shows a full-screen maintenance notice with an optional end time. The title and message depend
 * on whether the user is signed in. The companion start method launches the screen in a fresh task
 * and stores the end time, in seconds, as an intent extra; formatUntil reads it back during
 * onCreate. Every text value is lazy and first read in onCreate, after the activity has a base
 * context.
 */
package com.drabenex.preguntados.utils.network.interceptor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.gamescommon.CommonModule
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.androidextensions.bindings.bind

class AppInMaintenanceActivity : AppCompatActivity(R.layout.activity_app_in_maintenance) {

    private val dateTimeView: TextView by bind(R.id.date_time)
    private val titleView: TextView by bind(R.id.title)
    private val messageView: TextView by bind(R.id.message)
    /**
     * Evaluated once and read by both selectTitle and selectMessage, so the title and the message
     * always come from the same branch.
     */
    private val isUserSignedIn: Boolean by lazy { checkUserSignedIn() }
    /**
     * The four string lazies read baseContext, which exists only after the activity is attached,
     * so they must not be read from the constructor; only the pair chosen by the selectors is ever
     * resolved.
     */
    private val activeUserTitle: String by lazy { resolveActiveUserTitle(this) }
    private val activeUserMessage: String by lazy { resolveActiveUserMessage(this) }
    private val newUserTitle: String by lazy { resolveNewUserTitle(this) }
    private val newUserMessage: String by lazy { resolveNewUserMessage(this) }
    private val titleText: String by lazy { selectTitle(this) }
    private val messageText: String by lazy { selectMessage(this) }
    private val inMaintenanceUntil: String? by lazy { formatUntil(this) }
    private val whiteListEvent: WhiteListEvent by lazy { createWhiteListEvent() }
    private val trackEvent: TrackEvent by lazy { createTrackEvent() }

    /**
     * Runs during construction, before onCreate, so the white-list action receives the event name
     * before the trackEvent call in onCreate.
     */
    init {
        whiteListEvent(SHOW_MAINTENANCE_SCREEN_EVENT_NAME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent(SHOW_MAINTENANCE_SCREEN_EVENT_NAME)
        titleView.text = titleText
        messageView.text = messageText
        dateTimeView.text = inMaintenanceUntil ?: ""
    }

    companion object {

        private const val SHOW_MAINTENANCE_SCREEN_EVENT_NAME = "tec_show_maintenance_screen"

        private fun formatUntil(activity: AppInMaintenanceActivity): String? {
            // A missing extra reads as 0, which counts as no end time, so a server value of 0 also
            // leaves the date view blank.
            val dateInUnixTime: Long = activity.intent.getLongExtra(UNTIL_FIELD, 0)
            // The extra holds seconds, and DateUtils expects milliseconds; for example, 60 becomes
            // 60000.
            return if (dateInUnixTime == 0L) null else
                DateUtils.formatDateTime(
                    activity,
                    dateInUnixTime * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                )
        }

        private fun createWhiteListEvent() = AnalyticsFactory.createWhiteListEventAction()

        private fun createTrackEvent() = AnalyticsFactory.createTrackEventAction()

        private fun checkUserSignedIn() = CredentialsManager.getInstance().isUserSignedIn()

        private fun resolveActiveUserTitle(activity: AppInMaintenanceActivity) =
            activity.baseContext.getString(R.string.maintenance_active_user_popup_title)

        private fun resolveActiveUserMessage(activity: AppInMaintenanceActivity) =
            activity.baseContext.getString(R.string.maintenance_active_user_popup_text)

        private fun resolveNewUserTitle(activity: AppInMaintenanceActivity) =
            activity.baseContext.getString(R.string.maintenance_new_user_popup_title)

        private fun resolveNewUserMessage(activity: AppInMaintenanceActivity) =
            activity.baseContext.getString(R.string.maintenance_new_user_popup_text)

        private fun selectTitle(activity: AppInMaintenanceActivity) =
            if (activity.isUserSignedIn) activity.activeUserTitle else activity.newUserTitle

        private fun selectMessage(activity: AppInMaintenanceActivity) =
            if (activity.isUserSignedIn) activity.activeUserMessage else activity.newUserMessage

        /**
         * Defaults to the application context so non-activity callers such as
         * MaintenanceInterceptor can launch it; NEW_TASK allows starting from that context, and
         * CLEAR_TASK drops the existing back stack.
         */
        @JvmStatic
        fun start(context: Context = CommonModule.provideApplicationContext(), until: Long?) {
            val intent = Intent(
                context,
                AppInMaintenanceActivity::class.java
            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null until stores no extra, which formatUntil then reads as 0.
            until?.let { intent.putExtra(UNTIL_FIELD, it) }
            context.startActivity(intent)
        }

        private const val UNTIL_FIELD = "until"
    }
}
