/*
 * Dashboard pill that shows download progress on a bar and, once the download completes, lets a
 * tap call the presenter's onUpdateApproved. It builds a new presenter each time it is attached to
 * a window and releases it on detach. The presenter calls showProgress and showCompleteDownload,
 * which swap the image and set whether taps get through.
 */
package com.drabenex.preguntados.inappupdates.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.inappupdates.PreguntadosInAppUpdates

class InAppUpdatesPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PillView(context, attrs, defStyleAttr), InAppUpdatesView {

    private val pillImage: AppCompatImageView
    private val progressBar: ProgressBar
    /**
     * Value last set on the progress bar, after setProgress's adjustment.
     */
    private var progress = 0
    /**
     * Starts false, so taps are ignored until showCompleteDownload runs.
     */
    private var clickEnabled = false

    /**
     * Assigned in onAttachedToWindow; onDetachedFromWindow relies on that having happened first.
     */
    private lateinit var presenter: InAppUpdatesPresenter

    init {
        View.inflate(context, R.layout.in_app_updates_pill_view, this)
        pillImage = findViewById<AppCompatImageView>(R.id.pillImage)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!

        // Every tap goes through onPillClicked, which checks clickEnabled at tap time.
        pillImage.setOnClickListener { onPillClicked(this, it) }
    }

    companion object {
        /**
         * Reaches the presenter only while clickEnabled is true.
         */
        private fun onPillClicked(view: InAppUpdatesPillView, clickedView: View) {
            with(view) {
                if (clickEnabled) {
                    presenter.onUpdateApproved()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach builds a fresh presenter, which starts listening for progress in its
        // constructor.
        presenter = PreguntadosInAppUpdates.provideInAppUpdatesPresenter(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDetached()
    }

    override fun showCompleteDownload() {
        enableClick()
    }

    override fun showProgress(progress: Float) {
        // Any progress update turns taps off again, even after a completed download.
        disableClick()
        // Scales the fraction and truncates: 0.456 becomes 45, and 0.05 becomes 5, which
        // setProgress then shows as 10.
        setProgress((progress * 100).toInt())
    }

    private fun setProgress(progress: Int) {
        // Any progress from 1 to 10 is shown as 10
        this.progress = when (progress) {
            // Zero is matched first, so it stays 0; negative values and values above 10 pass
            // through unchanged.
            0 -> 0
            in 0..10 -> 10
            else -> progress
        }
        progressBar.progress = this.progress
    }

    /**
     * Sets the enabled image and lets the next tap reach the presenter.
     */
    fun enableClick() {
        pillImage.setImageResource(R.drawable.ic_pill_in_app_update_enabled)
        clickEnabled = true
    }

    fun disableClick() {
        pillImage.setImageResource(R.drawable.ic_pill_in_app_update_disabled)
        clickEnabled = false
    }
}
