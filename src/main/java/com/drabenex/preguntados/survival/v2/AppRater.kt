/*
 * Adapts the rater built by AppRaterFactory to the Rater interface. Each check and eligibility
 * mark goes straight to it, and show always passes the "survival" tag along with the activity.
 */
package com.drabenex.preguntados.survival.v2

import android.app.Activity
import android.content.Context
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory

class AppRater(context: Context) : Rater {

    private val applicationRater = AppRaterFactory.create(context)

    override fun mustShow(): Boolean {
        return applicationRater.mustShow()
    }

    override fun setEligible() {
        applicationRater.setEligible()
    }

    fun show(activity: Activity) {
        applicationRater.show(activity, "survival")
    }
}
