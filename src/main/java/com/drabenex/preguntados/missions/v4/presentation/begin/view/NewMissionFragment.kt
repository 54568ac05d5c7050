/*
 * Shows the start screen of a new mission and acts as the view side of a NewMissionContract
 * presenter. newFragment stores a serializable Mission in the fragment arguments, and onCreate
 * reads it back to build NewMissionPresenter before any view exists. onViewCreated paints
 * drawables from the shared dynamic assets and routes the close and start buttons to the
 * presenter. The presenter drives the screen back through startMission, close, showLoading,
 * hideLoading, showUnknownError and isActive.
 */
package com.drabenex.preguntados.missions.v4.presentation.begin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.presentation.MissionDynamicAssets
import com.drabenex.preguntados.missions.v4.presentation.MissionsPresentationFactory
import com.drabenex.preguntados.missions.v4.presentation.begin.NewMissionContract
import com.drabenex.preguntados.missions.v4.presentation.begin.presenter.NewMissionPresenter
import com.drabenex.preguntados.missions.v4.presentation.view.MissionsActivity
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.widgets.loading.addLoadingViewTo
import com.drabenex.preguntados.widgets.loading.removeLoadingViewFrom
import com.drabenex.preguntados.widgets.styleguide.StyleGuideCircularButton
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton

class NewMissionFragment : Fragment(), NewMissionContract.View {

    /**
     * Assigned only in onCreate, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: NewMissionContract.Presenter
    private val charactersImageView: ImageView by bind(R.id.characters)
    private val spaceShipImageView: ImageView by bind(R.id.spaceship)
    private val planetsImageView: ImageView by bind(R.id.planets)
    private val mainContent: ViewGroup by bind(R.id.main_container)
    /**
     * Taken from the factory singleton when the fragment is constructed, before onCreate runs.
     */
    private val dynamicAssets: MissionDynamicAssets = MissionsPresentationFactory.INSTANCE.dynamicAssets()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments without MISSION_ARGUMENT (for example a fragment built without newFragment)
        // make creation throw instead of leaving the presenter unset.
        if (arguments != null && hasMission(arguments!!)) {
            val mission = getMission(arguments!!)
            presenter = NewMissionPresenter(this, mission)
        } else {
            throw IllegalArgumentException("Mission is mandatory")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_mission_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyAssets(view)
        setupButtons()
    }

    /**
     * Relies on being called from onViewCreated, where view is non-null; calling it after the view
     * is destroyed would throw on the first view!!.
     */
    private fun setupButtons() {
        view!!.findViewById<StyleGuideCircularButton>(R.id.button_close)!!
            .setOnClickListener { presenter.onCloseButtonPressed() }
        view!!.findViewById<StyleGuideTextButton>(R.id.buttonStartMission)!!
            .setOnClickListener { presenter.onStartButtonPressed() }
    }

    /**
     * The root view receives the mission background, and the three image views receive the start
     * artwork.
     */
    private fun applyAssets(view: View) {
        ViewCompat.setBackground(view, dynamicAssets.getMissionBackground())
        charactersImageView.setImageDrawable(dynamicAssets.getStartCharacters())
        spaceShipImageView.setImageDrawable(dynamicAssets.getStartSpaceship())
        planetsImageView.setImageDrawable(dynamicAssets.getStartPlanets())
    }

    /**
     * context!! throws if the fragment is no longer attached when the presenter asks to start.
     */
    override fun startMission() {
        startActivity(MissionsActivity.newIntent(context!!))
    }

    /**
     * The safe call makes this a no-op when the fragment has no activity.
     */
    override fun close() {
        activity?.finish()
    }

    override fun showLoading() {
        addLoadingViewTo(mainContent)
    }

    override fun hideLoading() {
        removeLoadingViewFrom(mainContent)
    }

    /**
     * Reports whether the fragment is attached, so a caller can check this before touching the UI.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    companion object {

        const val MISSION_ARGUMENT = "mission_argument"

        /**
         * The cast throws ClassCastException if the key holds anything other than a Mission, and a
         * stored null fails the same cast.
         */
        private fun getMission(bundle: Bundle): Mission {
            return bundle.getSerializable(MISSION_ARGUMENT) as Mission
        }

        private fun hasMission(bundle: Bundle): Boolean {
            return bundle.containsKey(MISSION_ARGUMENT)
        }

        private fun putMission(bundle: Bundle, mission: Mission): Bundle {
            bundle.putSerializable(MISSION_ARGUMENT, mission)
            return bundle
        }

        /**
         * Intended construction path, which guarantees the argument that onCreate requires.
         */
        fun newFragment(mission: Mission): Fragment {
            val fragment = NewMissionFragment()
            fragment.arguments = putMission(Bundle(), mission)
            return fragment
        }
    }
}
