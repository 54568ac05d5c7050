/*
 * Adapts an ApplicationRater, built once per instance by AppRaterFactory, to the Rater interface.
 * It adds show, which always passes the "survival" tag.
 */
package com.drabenex.preguntados.survivalarena

import android.app.Activity
import android.content.Context
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory
import com.drabenex.preguntados.apprater.presentation.ApplicationRater

class AppRater(context: Context) : Rater {

    private val applicationRater: ApplicationRater = AppRaterFactory.create(context)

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
