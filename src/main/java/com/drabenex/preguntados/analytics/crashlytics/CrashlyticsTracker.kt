/*
 * Adapts the Tracker interface to ErrorTracker breadcrumbs rather than to analytics.
 * Initialization leaves a start breadcrumb. Custom events leave breadcrumbs with their name and,
 * in the overload that takes attributes, the attribute values. trackCustomUserAttributes hands its
 * input back. Every other lifecycle, user, push, purchase and out-of-session callback does
 * nothing.
 */
package com.drabenex.preguntados.analytics.crashlytics

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey
import com.drabenex.useranalytics.tracker.Tracker

class CrashlyticsTracker : Tracker {

    override fun trackerName(): String = "crashlytics"

    override fun init(application: Application) {
        ErrorTracker.leaveBreadcrumb("Start Crashlytics")
    }

    override fun onLogin(context: Context?, userId: String?, email: String?) = Unit

    override fun onLogout(context: Context?) = Unit

    override fun trackUserRegistration(context: Context?) = Unit

    override fun unregisterForPushNotifications(context: Context?) = Unit

    override fun registerForPushNotifications(context: Context?, token: String?) = Unit

    override fun unsetUserAttribute(context: Context?, key: UserInfoKey?) = Unit

    /**
     * A null name leaves no breadcrumb; otherwise the raw name is recorded.
     */
    override fun trackCustomEvent(context: Context?, eventName: String?) {
       eventName?.let { ErrorTracker.leaveBreadcrumb(it) }
    }

    override fun trackCustomEvent(
        context: Context?,
        eventName: String?,
        attributes: UserInfoAttributes?
    ) {
        // Nothing is recorded unless both name and attributes are non-null, and null attributes do
        // not fall back to a name-only breadcrumb. Example: name "level_up" with attribute values
        // 3 and "easy" becomes "level_up:[3, easy]".
        eventName?.let {name ->
            attributes?.let { attr ->
                ErrorTracker.leaveBreadcrumb(name + ":${attr.formatAttributes()}")
            }
        }
    }

    override fun trackCustomEventOutOfSession(context: Context?, eventName: String?) = Unit

    override fun trackCustomEventOutOfSession(
        context: Context?,
        eventName: String?,
        attributes: UserInfoAttributes?
    ) = Unit

    override fun trackCustomUserFacebook(
        context: Context?,
        facebookId: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        email: String?,
        bio: String?,
        birthday: String?,
        friendCount: Int?,
        friendIdList: MutableCollection<String>?,
        location: String?
    ) = Unit

    override fun trackPurchase(
        context: Context?,
        productId: String?,
        quantity: Int,
        price: Float,
        attributes: UserInfoAttributes?
    ) = Unit

    override fun onStart(activity: Activity?) = Unit

    override fun onStop(activity: Activity?) = Unit

    override fun onResume(activity: Activity?) = Unit

    override fun onPause(activity: Activity?) = Unit

    override fun flush(context: Context?) = Unit

    override fun trackCustomUserAttributeToNow(context: Context?, attributeName: String?) = Unit

    /**
     * Returns the attributes unchanged, including null, and ignores immediate.
     */
    override fun trackCustomUserAttributes(
        context: Context?,
        attributes: UserInfoAttributes?,
        immediate: Boolean
    ): UserInfoAttributes ?= attributes

    /**
     * Renders only each attribute's value, not its key, in allAttributes iteration order. It uses
     * List.toString, so the result is bracketed and comma-separated, like "[3, easy]", and an
     * empty collection yields "[]".
     */
    fun UserInfoAttributes.formatAttributes() : String {
       return allAttributes.map { attr ->
            attr.value().toString()
        }.toString()
    }
}
