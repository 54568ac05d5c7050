/*
 * Shows the rating pre-prompt dialog and drives its three buttons. While the dialog is
 * constructed, it asks the Play review API for review info in the background. The yes button hands
 * off to the show-rater action. When the in-app rater is launched, the stored result decides
 * between the in-app review and opening the store page. The later and close buttons, and back,
 * record analytics and push the reminder forward. The caller's runnable runs when the window
 * detaches.
 */
package com.drabenex.preguntados.apprater.presentation.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.apprater.R
import com.drabenex.preguntados.apprater.RaterActionsFactory
import com.drabenex.preguntados.apprater.actions.FinishRating
import com.drabenex.preguntados.apprater.actions.ShowRater
import com.drabenex.preguntados.apprater.domain.analytics.AppRaterAnalytics
import com.drabenex.preguntados.apprater.domain.service.RateService
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ApplicationRaterDialog(
    private val activity: Activity,
    private val source: String,
    private val dismissAction: Runnable? = null
) :
    ImmersiveDialog(activity, R.style.Theme_RaterDialog), PrePromptView {
    /**
     * This is created before the init block runs, which relies on it being ready, since Kotlin
     * runs initializers in declaration order.
     */
    private var manager: ReviewManager = ReviewManagerFactory.create(context.applicationContext)

    // Result of the review flow request; when missing or unsuccessful the market is opened instead
    private var reviewResult: Task<ReviewInfo>?

    private lateinit var rateService: RateService
    private lateinit var analytics: AppRaterAnalytics
    private lateinit var showRater: ShowRater
    private lateinit var finishRating: FinishRating
    private val marketUrl: String

    /**
     * super.show triggers onCreate on first display, which fills the lateinit analytics, so
     * tracking has to come after it.
     */
    override fun show() {
        super.show()
        analytics.trackShow(source)
    }

    override fun dismissPrePrompt() {
        dismiss()
    }

    /**
     * A null result means the review request has not completed yet. Both that case and a failed
     * request fall back to the store page.
     */
    override fun launchInAppRater() {
        val result = reviewResult
        if (result != null) {
            if (result.isSuccessful) {
                launchReviewFlow(result)

            } else {
                finishRatingWithMarket()
            }
        } else {
            finishRatingWithMarket()
        }
    }

    override fun launchMarket() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
        // Started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context.applicationContext, intent, null)
    }

    private fun setupButtons() {
        findViewById<View?>(R.id.buttonYes)?.setOnClickListener { startRating() }
        findViewById<View?>(R.id.buttonLater)?.setOnClickListener { remindLater() }
        // Each lookup is null-safe, so a layout without one of these ids just leaves that action
        // unbound.
        findViewById<View?>(R.id.buttonClose)?.setOnClickListener { dismissAsBack() }
    }

    @Suppress("MissingSuperCall", "DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        dismissAsBack()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_application_rater)

        setupButtons()
        setCancelable(false)

        // These lateinit fields must be set here before any button or show call uses them.
        rateService = AppRaterFactory.createRateService(context)
        analytics = AppRaterFactory.createAnalytics()
        showRater = RaterActionsFactory.createShowRater(rateService, this, analytics, source)
        finishRating = RaterActionsFactory.createFinishRating(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs whenever the window is removed, so the caller hears of any close.
        if (dismissAction != null) dismissAction.run()
    }

    private fun remindLater() {
        analytics.trackRateLater(source)
        rateService.remindAgainLater()
        dismiss()
    }

    private fun dismissAsBack() {
        analytics.trackBack(source)
        // Back and close are tracked apart from later, but they postpone the reminder the same
        // way.
        rateService.remindAgainLater()
        dismiss()
    }

    private fun startRating() {
        showRater.execute()
    }

    private fun finishRatingWithMarket() {
        launchMarket()
        finishRating.execute()
    }

    /**
     * task.result is read only after isSuccessful was checked. The listener fires whether the flow
     * succeeds or fails, so finishing always follows.
     */
    private fun launchReviewFlow(task: Task<ReviewInfo>) {
        val flow =
            manager.launchReviewFlow(activity, task.result)
        flow.addOnCompleteListener { finishRating.execute() }
    }

    private companion object {
        private const val GOOGLE_PLAY_PREFIX = "market://details?id="
    }

    /**
     * This runs after the properties above, so manager exists. Review info is fetched
     * asynchronously, and reviewResult stays null until its listener fires.
     */
    init {
        val reviewTask = manager.requestReviewFlow()
        reviewResult = null
        reviewTask.addOnCompleteListener { reviewResult = it }
        marketUrl = GOOGLE_PLAY_PREFIX + activity.application.packageName
    }
}
