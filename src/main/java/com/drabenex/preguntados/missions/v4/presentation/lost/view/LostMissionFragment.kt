/*
 * Shows the screen for a lost mission and passes user actions to a presenter. newFragment
 * serializes a Mission into the fragment arguments, and onCreate reads it back to build a
 * LostMissionPresenter together with the saved instance state. Once the layout is inflated, the
 * fragment paints the dynamic assets, connects the close button and then calls onViewReady. The
 * presenter calls back into the fragment's contract methods to close, toggle loading, report
 * errors or check whether the fragment is still added.
 */
package com.drabenex.preguntados.missions.v4.presentation.lost.view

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
import com.drabenex.preguntados.missions.v4.presentation.MissionsPresentationFactory
import com.drabenex.preguntados.missions.v4.presentation.lost.LostMissionContract
import com.drabenex.preguntados.missions.v4.presentation.lost.presenter.LostMissionPresenter
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.widgets.design.red.CloseButton
import com.drabenex.preguntados.widgets.loading.addLoadingViewTo
import com.drabenex.preguntados.widgets.loading.removeLoadingViewFrom

class LostMissionFragment : Fragment(), LostMissionContract.View {

    private val willyLostImageView by bind<ImageView>(R.id.lost_character)

    private val mainContent by bind<ViewGroup>(R.id.main_container)

    /**
     * Assigned only in onCreate, which the lifecycle runs before onViewCreated, so every later use
     * of the presenter finds it set.
     */
    private lateinit var presenter: LostMissionContract.Presenter

    /**
     * Taken from the factory singleton when the fragment object is constructed, before any view
     * exists.
     */
    private val dynamicAssets = MissionsPresentationFactory.INSTANCE.dynamicAssets()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle and a bundle without the mission key both throw, so arguments
        // must be set the way newFragment sets them.
        arguments?.let {
            if (it.hasMission()) {

                val mission = it.getMission()

                // savedInstanceState is null on a first creation and non-null after a recreation;
                // the presenter gets it wrapped either way.
                presenter = LostMissionPresenter(
                    this,
                    mission,
                    LostMissionInstanceState(savedInstanceState)
                )
            } else {
                throw IllegalArgumentException("Mission is mandatory")
            }
        } ?: throw IllegalArgumentException("Mission is mandatory")
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lost_mission_v3, container, false)
    }

    /**
     * Needs the inflated layout, because the lost character image view lives inside it.
     */
    private fun applyBackground(view: View) {
        ViewCompat.setBackground(view, dynamicAssets.getMissionBackground())
        willyLostImageView.setImageDrawable(dynamicAssets.getLostCharacter())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBackground(view)

        // The listener is attached before onViewReady, so the button already reaches the presenter
        // when the presenter starts driving the view.
        requireView().findViewById<CloseButton>(R.id.button_close)!!.setOnClickListener {
            presenter.onCloseButtonPressed()
        }

        presenter.onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.onViewDestroyed()
    }

    override fun close() {
        // Finishes the whole host activity rather than only removing this fragment, and does
        // nothing once the fragment is detached.
        activity?.finish()
    }

    override fun showLoading() {
        mainContent.addLoadingViewTo()
    }

    override fun hideLoading() {
        mainContent.removeLoadingViewFrom()
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun isActive(): Boolean {
        // False before the fragment is attached and after it is removed, which lets the presenter
        // skip view calls that arrive late.
        return isAdded
    }

    companion object {

        const val MISSION_ARGUMENT: String = "mission_argument"

        /**
         * hasMission only checks that the key exists, so a value of another type fails here with a
         * ClassCastException.
         */
        private fun Bundle.getMission(): Mission =
            getSerializable(MISSION_ARGUMENT) as Mission

        private fun Bundle.hasMission(): Boolean {
            return containsKey(MISSION_ARGUMENT)
        }

        private fun Bundle.putMission(mission: Mission): Bundle {
            return apply { putSerializable(MISSION_ARGUMENT, mission) }
        }

        fun newFragment(mission: Mission): Fragment {

            return LostMissionFragment().apply {
                arguments = Bundle().putMission(mission)
            }
        }
    }
}
