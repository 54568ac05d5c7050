/*
 * Shows a dialog for the new-game tutorial that the user cannot dismiss, with its play button
 * placed at the vertical screen position of the dashboard's new-game button. buildNewDialog stores
 * that button's screen coordinates as arguments, and onCreate reads them back. onViewCreated binds
 * the views, applies the Y coordinate as the play button's top margin and marks the tutorial as
 * shown. A click goes to the activity-scoped DashboardViewModel, and any navigation value it emits
 * dismisses the dialog.
 */
package com.drabenex.preguntados.ui.tutorial.unskippablenewgame

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.dashboard.presentation.model.Navigation
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModel
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModelFactory
import com.drabenex.preguntados.R
import com.drabenex.preguntados.factory.TutorialManagerFactory
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.ui.tutorial.TutorialManager

class UnskippableTutorialFragment : ImmersiveDialogFragment() {

    /**
     * Screen coordinates of the new-game button, taken from the arguments in onCreate; they stay 0
     * when no arguments were set.
     */
    private var mButtonPosX: Int = 0
    private var mButtonPosY: Int = 0
    private lateinit var tutorialManager: TutorialManager
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var info: LinearLayout
    private lateinit var buttonContainer: View
    private lateinit var animationListItem: LottieAnimationView
    private lateinit var viewModel: DashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches will not dismiss the dialog.
        isCancelable = false
        tutorialManager = TutorialManagerFactory.create()
        // Runs before any view exists, because positionTutorial in onViewCreated needs
        // mButtonPosY.
        readPositionArguments()
        setStyle(STYLE_NORMAL, R.style.GameModesPopUpTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_fragment_tutorial_unskippable, container, false)
        // The ViewModel is scoped to the activity, so this dialog shares the dashboard's
        // DashboardViewModel and sees its navigation events.
        viewModel =
            ViewModelProviders.of(
                requireActivity(),
                DashboardViewModelFactory(requireContext())
            ).get(DashboardViewModel::class.java)

        // Any navigation value dismisses the dialog; dismissAllowingStateLoss avoids an
        // IllegalStateException when state has already been saved.
        viewModel.navigation.observe(viewLifecycleOwner, Observer<Navigation> {
            dismissAllowingStateLoss()
        })

        return v
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        positionTutorial()
    }

    private fun bindViews(view: View) {
        // Each !! throws if the inflated layout lacks that id.
        buttonContainer = view.findViewById<View>(R.id.play_now_button)!!
        info = view.findViewById<LinearLayout>(R.id.info_layout)!!
        mainLayout = view.findViewById<ConstraintLayout>(R.id.main_layout)!!
        animationListItem = view.findViewById<LottieAnimationView>(R.id.animation_list_item)!!

        // The click listener goes on the inner child with id button, not on the play-now container
        // itself.
        view.findViewById<View>(R.id.play_now_button)!!.apply {
            visibility = View.VISIBLE
            findViewById<View>(com.facebook.R.id.button)!!
                .setOnClickListener {
                    viewModel.onFirstPlayTutorialClicked()
                }
        }
    }

    private fun readPositionArguments() {
        arguments?.let {
            // Bundle.getInt returns 0 when a key is absent.
            mButtonPosX = it.getInt(POSITION_X_KEY)
            mButtonPosY = it.getInt(POSITION_Y_KEY)
        }
    }

    private fun positionTutorial() {
        val location = IntArray(2)
        mainLayout.getLocationOnScreen(location)
        // The raw Y screen coordinate becomes the top margin directly, so a button found at y=640
        // gives topMargin 640.
        setButtonTopMargin(mButtonPosY)
        // Records the tutorial as shown each time the view is created.
        tutorialManager.setTutorialShowed(context, "tutorial_new_game_button")
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling marks the intro tutorial as skipped before the default cancel handling runs.
        tutorialManager.skipIntroTutorial(context)
        super.onCancel(dialog)
    }

    companion object {
        private const val POSITION_X_KEY: String = "position_x"
        private const val POSITION_Y_KEY: String = "position_y"

        @JvmStatic
        fun buildNewDialog(newGameButtonView: View): UnskippableTutorialFragment {
            val fragment =
                UnskippableTutorialFragment()
            val screenLocation = locateOnScreen(newGameButtonView)
            fragment.arguments = createPositionArguments(screenLocation)
            return fragment
        }

        private fun locateOnScreen(view: View?): IntArray {
            val location = IntArray(2)
            // A null view leaves the location at [0, 0].
            view?.getLocationOnScreen(location)
            return location
        }

        private fun createPositionArguments(screenLocation: IntArray): Bundle {
            val arguments = Bundle()
            // Index 0 holds X and index 1 holds Y, as getLocationOnScreen fills them.
            arguments.putInt(POSITION_X_KEY, screenLocation[0])
            arguments.putInt(POSITION_Y_KEY, screenLocation[1])
            return arguments
        }
    }

    private fun setButtonTopMargin(topMargin: Int) {
        // The cast throws ClassCastException unless the container sits in a ConstraintLayout.
        val params = buttonContainer.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = topMargin
        // Reassigning the params and requesting layout makes the new margin take effect.
        buttonContainer.layoutParams = params
        mainLayout.requestLayout()
        buttonContainer.requestLayout()
    }
}
