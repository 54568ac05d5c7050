/*
 * Android fragment for the single-mode topics info screen, which passes lifecycle events and
 * button taps to a presenter. onAttach casts the host context to SingleModeMainContract.View, and
 * onCreateView then gives that mainView to SingleModeFactory to build the presenter. So the attach
 * step has to succeed before the view is created. onViewCreated wires the click listeners and then
 * tells the presenter; start, stop and view destruction are forwarded the same way. Every category
 * button goes down the same startNewGame path, and the presenter calls back through the View
 * methods to show loading, show errors or close the activity.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.view

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.`SingleModeInfoContract$Presenter`
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.`SingleModeInfoContract$View`
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter.CountdownParser
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.view.ScoreResourcesProvider
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger

class InfoFragment : Fragment(), `SingleModeInfoContract$View` {

    companion object {
        fun newFragment(): Fragment {
            return InfoFragment()
        }
    }

    /**
     * Views read through the bind delegate by layout id. They are only touched in
     * bindClickListeners, which runs from onViewCreated, after the layout exists.
     */
    private val closeButton: View by bind(R.id.close_button)
    private val historyButton: View by bind(R.id.button_category_history)
    private val artsButton: View by bind(R.id.button_category_arts)
    private val scienceButton: View by bind(R.id.button_category_science)
    private val geographyButton: View by bind(R.id.button_category_geography)
    private val entertainmentButton: View by bind(R.id.button_category_entertainment)
    private val sportsButton: View by bind(R.id.button_category_sports)
    /**
     * Set in onAttach and onCreateView. Reading any of these before they are set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: `SingleModeInfoContract$Presenter`
    private lateinit var mainView: SingleModeMainContract.View
    private lateinit var countdownParser: CountdownParser
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider
    /**
     * Created when the fragment is constructed, so it is ready inside onAttach before the other
     * fields are set.
     */
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    /**
     * One SoundPlayer per fragment instance, used only by startNewGame.
     */
    private val soundPlayer = SoundPlayer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // context!! throws if the fragment is detached; at this point in the lifecycle it is
        // attached.
        countdownParser = CountdownParser(context!!)
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        // Needs mainView, so this depends on the cast in onAttach having worked.
        presenter = SingleModeFactory.createInfoPresenter(this, mainView, context!!)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_single_mode_topics_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are bound here and not in onCreateView because the bound views can only be
        // found once the inflated view is in place.
        bindClickListeners()
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    /**
     * Active only while the fragment is added to an activity.
     */
    override fun isActive(): Boolean = isAdded

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun close() {
        // The loading dialog is dismissed before the activity finishes. If the fragment has no
        // activity, finish is skipped.
        hideLoading()
        activity?.finish()
    }

    override fun showLoading() {
        // Show and hide both go through the same FragmentUtils call, with the flag choosing which.
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mainView = context as SingleModeMainContract.View
        } catch (exception: ClassCastException) {
            exceptionLogger.log(exception)
            showUnknownError()
            close()
        }
    }

    private fun bindClickListeners() {
        closeButton.setOnClickListener(CloseClickListener(this))
        historyButton.setOnClickListener(HistoryClickListener(this))
        artsButton.setOnClickListener(ArtsClickListener(this))
        scienceButton.setOnClickListener(ScienceClickListener(this))
        geographyButton.setOnClickListener(GeographyClickListener(this))
        entertainmentButton.setOnClickListener(EntertainmentClickListener(this))
        sportsButton.setOnClickListener(SportsClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewStopped()
    }

    /**
     * Nested classes can reach the fragment's private presenter and startNewGame through the
     * stored reference.
     */
    private class CloseClickListener(private val fragment: InfoFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.presenter.onCloseClicked()
        }

    }

    /**
     * Each category listener does the same thing and does not pass on which category was tapped.
     */
    private class HistoryClickListener(private val fragment: InfoFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.startNewGame()
        }

    }

    private class ArtsClickListener(private val fragment: InfoFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.startNewGame()
        }

    }

    private class ScienceClickListener(private val fragment: InfoFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.startNewGame()
        }

    }

    private class GeographyClickListener(private val fragment: InfoFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.startNewGame()
        }

    }

    private class EntertainmentClickListener(private val fragment: InfoFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.startNewGame()
        }
    }

    private class SportsClickListener(private val fragment: InfoFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.startNewGame()
        }
    }

    /**
     * The sound plays before the presenter is told, so it is heard even if the presenter later
     * reports an error.
     */
    private fun startNewGame() {
        soundPlayer.playLevelUp()
        presenter.onNewGameClicked()
    }
}
