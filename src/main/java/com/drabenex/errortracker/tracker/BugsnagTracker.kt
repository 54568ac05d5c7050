/*
 * Reports errors to Bugsnag. initialize loads a Configuration from the app, sets breadcrumb,
 * project-package, user-persistence and release-stage options, adds the exit-info plugin on
 * Android 11 and later, starts the client, and then registers an on-error callback. The Tracker
 * methods and the helpers after initialize all go through the static Bugsnag entry points, so they
 * act on the client that start creates and belong after initialize. The callback looks at each
 * outgoing event and can give ANRs stuck in drawing or in the message loop their own grouping
 * hash.
 */
package com.drabenex.errortracker.tracker

import android.content.Context
import android.os.Build
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.Error
import com.bugsnag.android.Event
import com.bugsnag.android.BugsnagExitInfoPlugin
import com.bugsnag.android.ExitInfoPluginConfiguration
import com.drabenex.errortracker.User

internal class BugsnagTracker : Tracker {

    override fun leaveBreadcrumb(message: String, data: Map<String, Any?>?) {
        // A null data map becomes an empty map, and every breadcrumb is logged with the LOG type.
        Bugsnag.leaveBreadcrumb(message, data ?: mapOf(), BreadcrumbType.LOG)
    }

    override fun setUser(user: User) {
        // The email slot is passed as null, so only the id and the username reach Bugsnag's user
        // fields.
        Bugsnag.setUser(user.id, null, user.username)
        // Country is stored as metadata under the user section. A null country adds nothing and
        // leaves any value set earlier.
        user.country?.let {
            Bugsnag.addMetadata(USER_SECTION, COUNTRY_KEY, it)
        }
    }

    override fun track(error: Throwable) {
    }

    fun initialize(context: Context) {
        val config = Configuration.load(context)

        // Only the 100 most recent breadcrumbs are kept with an event.
        config.setMaxBreadcrumbs(100)
        // Bugsnag marks stack frames whose class falls under these package prefixes as in-project,
        // and filterAnrEvent reads that flag through isInProject.
        config.setProjectPackages(
            setOf("com.drabenex", "com.preguntados", *flutterProjectPackages)
        )
        // Keeps the user set through setUser across app launches.
        config.setPersistUser(true)

        // Must run before start. On a snapshot version name it switches the stage to development.
        setReleaseStageFromVersion(config, context)

        // Exit details come from ApplicationExitInfo, which the platform offers from Android 11
        // (R) on, so older devices skip the plugin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metadataState = ExitInfoPluginConfiguration().apply {
                setDisableProcessStateSummaryOverride(true)
                setIncludeLogcat(true)
                setListOpenFds(true)
            }
            config.addPlugin(BugsnagExitInfoPlugin(metadataState))
        }

        // Bugsnag reads the configuration when the client starts, so every change to config has to
        // come before this call.
        Bugsnag.start(context, config)

        // Registered after start so that the callback is added to the running client.
        registerAnrFilter()
    }

    fun registerAnrFilter() {
        // The callback's Boolean decides whether the event is sent, and filterAnrEvent returns
        // true on every path.
        Bugsnag.addOnError { filterAnrEvent(it) }
    }

    fun addMetadata(section: String, data: Map<String, Any?>) {
        Bugsnag.addMetadata(section, data)
    }

    fun clearUser() {
        Bugsnag.setUser(null, null, null)
    }

    private companion object {
        const val COUNTRY_KEY = "country"
        const val USER_SECTION = "user"

        /**
         * Module names added as project packages next to the two fixed prefixes, so frames from
         * these modules count as in-project.
         */
        private val flutterProjectPackages = arrayOf(
            "flutter_module",
            "ads",
            "analytics",
            "animated_overlays",
            "animation_resolver",
            "app_badge",
            "app_config",
            "app_rater",
            "app_settings",
            "app_theme",
            "app_theme_configuration",
            "audio",
            "available_countries",
            "avatar",
            "billing",
            "braze",
            "cash_for_invites",
            "challengers",
            "chat",
            "chest_animation",
            "classic",
            "comments",
            "contact_sync",
            "content_preferences",
            "crackme_chat",
            "crackme_likes",
            "crackme_metrics_client",
            "crackme_moderation_text",
            "crackme_recorder",
            "crackme_recorder_assets",
            "crackme_videos",
            "daily_quest",
            "daily_question",
            "daily_streak",
            "dashboard",
            "dashboard_activities",
            "dashboard_event_tracking",
            "dashboard_friends",
            "dashboard_games",
            "dashboard_inapp_coordinator",
            "debug_menu",
            "deeplink",
            "dynamic_assets",
            "episodes",
            "event_bus",
            "extra_chance",
            "handle",
            "home",
            "image_selector",
            "inbox",
            "invite",
            "journey",
            "local_notifications",
            "localizations",
            "login",
            "master_wheel",
            "minishop",
            "module_initialization_args",
            "navigation",
            "no_ads",
            "notifications",
            "notifications_in_app",
            "onboarding",
            "pets",
            "pick_a_prize",
            "placements",
            "progress",
            "question",
            "question_powerups",
            "ranking",
            "ranking_list",
            "referral_progression",
            "reward_ladder",
            "share_link",
            "share_question",
            "shop",
            "skeletons",
            "splash",
            "stacked_ladder",
            "styleguide",
            "styleguide_vibration",
            "suggested_players",
            "toggles",
            "trivia_platform",
            "trivia_playlist",
            "trivia_topics",
            "trivia_video",
            "user_data",
            "user_profile",
            "user_properties",
            "user_questions_factory",
            "user_restrictions",
            "user_search",
            "utils_dart",
            "utils_flutter",
            "utils_rive",
            "video_ladder",
            "wallet",
            "xads",
        )

        // Tags ANR events by the first known blocking frame; every event is still sent.
        private fun filterAnrEvent(event: Event): Boolean {
            // An Exception thrown while reading the event is swallowed, so a bad event still
            // reaches the final return true and is delivered.
            try {
                if (event.errors.isNotEmpty()) {
                    if (event.errors[0] != null) {
                        val exception = event.errors[0] as Error
                        // Only the first error is checked, and only when its class is ANR. All
                        // other events pass through unchanged.
                        if (exception.errorClass == "ANR") {
                            // Frames are read from the top down. The walk ends at the first
                            // in-project frame or at the first known blocking frame.
                            for (frame in exception.stacktrace) {
                                if (isInProject(frame)) {
                                    // An in-project frame met before either blocking frame keeps
                                    // Bugsnag's default grouping. For example, frames [app frame,
                                    // ViewRootImpl.performDraw] leave the hash untouched.
                                    return true
                                }
                                if (matchesMethod(frame, "android.view.ViewRootImpl.performDraw")) {
                                    // Events that share this hash are grouped together. For
                                    // example, frames [Choreographer.doFrame,
                                    // ViewRootImpl.performDraw] get this hash.
                                    event.setGroupingHash("ViewRootImpl.performDraw")
                                    break
                                } else if (matchesMethod(
                                        frame,
                                        "android.os.MessageQueue.nativePollOnce"
                                    )
                                ) {
                                    // ANRs whose stack reaches nativePollOnce before any project
                                    // frame share this single group.
                                    event.setGroupingHash("MessageQueue.nativePollOnce")
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }

            // Reached for non-ANR events, for ANRs without a matching frame, and after a grouping
            // hash has been set.
            return true
        }
    }
}
