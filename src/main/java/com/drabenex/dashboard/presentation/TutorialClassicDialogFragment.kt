/*
 * Shows a tutorial dialog that draws its own play button exactly over a button on the screen
 * behind it. buildNewDialog records that button's on-screen position and measured width in the
 * arguments, onCreate reads them back, and onViewCreated binds the views and then posts
 * positionButton so the layout offsets are computed after layout. The view model is shared with
 * the host activity: the dialog closes itself whenever navigation leaves ClassicTutorial, and
 * cancelling reports a skip.
 */
package com.drabenex.dashboard.presentation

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
import com.drabenex.dashboard.R
import com.drabenex.dashboard.di.DashboardModule
import com.drabenex.dashboard.presentation.model.Navigation
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModel
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModelFactory
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment

class TutorialClassicDialogFragment : ImmersiveDialogFragment() {

    private lateinit var viewModel: DashboardViewModel

    /**
     * Screen pixel values taken from the arguments; they stay 0 when no arguments were set.
     */
    private var buttonPosX: Int = 0
    private var buttonPosY: Int = 0
    private var buttonWidth: Int = 0

    private var info: LinearLayout? = null
    private var buttonContainer: View? = null
    private var mainLayout: ConstraintLayout? = null
    private var animationListItem: LottieAnimationView? = null

    private fun readArguments() {
        arguments?.let {
            buttonPosX = it.getInt(POSITION_X_KEY)
            buttonPosY = it.getInt(POSITION_Y_KEY)
            buttonWidth = it.getInt(BUTTON_WIDTH)
        }
    }

    private fun bindViews(view: View) {
        buttonContainer = view.findViewById(R.id.play_now_button)
        info = view.findViewById(R.id.info_layout)
        mainLayout = view.findViewById(R.id.main_layout)
        animationListItem = view.findViewById(R.id.animation_list_item)

        // This is the same view as buttonContainer, made visible here; a tap hands control to the
        // shared view model.
        val button = view.findViewById<View>(R.id.play_now_button)!!
        button.visibility = View.VISIBLE
        button.findViewById<View>(R.id.play_now_button)!!.setOnClickListener { viewModel.onClassicModeClicked() }
    }

    /**
     * Sets the button's top margin and width, and places the info block just above it. For
     * example, a margin of 600 with an info height of 150 gives the info block a top margin of
     * 450.
     */
    private fun applyTopMargin(margin: Int) {
        (buttonContainer!!.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                margin
        (buttonContainer!!.layoutParams as ConstraintLayout.LayoutParams).width =
                buttonWidth
        (info!!.layoutParams as ConstraintLayout.LayoutParams).topMargin = margin -
                resources.getDimensionPixelSize(R.dimen.tutorial_classic_info_layout_height)

        // This asks for a new layout pass so that the changed layout params take effect.
        mainLayout!!.requestLayout()
    }

    /**
     * Turns the button's screen y into an offset inside mainLayout. For example, a button at y 900
     * with the layout at y 60 gives a margin of 840.
     */
    private fun positionButton() {
        val location = IntArray(2)
        mainLayout!!.getLocationOnScreen(location)
        applyTopMargin(buttonPosY - location[1])
    }

    /**
     * Runs on back press or an outside tap, after which both the module and the view model learn
     * of the skip.
     */
    override fun onCancel(dialog: DialogInterface) {
        DashboardModule.notifySkipTutorialIntention()
        viewModel.onClassicTutorialDismissed()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        setStyle(STYLE_NORMAL, R.style.GameModesPopUpTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(
            R.layout.dialog_fragment_tutorial_classic,
            container,
            false
        )
        val context = requireContext()
        val factory = DashboardViewModelFactory(context)
        // Scoping the view model to the activity shares its navigation state with the dashboard
        // screen.
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(DashboardViewModel::class.java)
        viewModel.navigation.observe(viewLifecycleOwner, Observer { navigation ->
            if (navigation != Navigation.ClassicTutorial) {
                // State loss is allowed so that a navigation change arriving after the state is
                // saved does not throw.
                dismissAllowingStateLoss()
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Posting defers the positioning until the view is attached and laid out, so screen
        // locations are real.
        view.post { positionButton() }
    }

    companion object {

        private const val POSITION_X_KEY = "position_x"
        private const val POSITION_Y_KEY = "position_y"
        private const val BUTTON_WIDTH = "button_width"

        @JvmStatic
        fun buildNewDialog(newGameButtonView: View): TutorialClassicDialogFragment {
            val fragment = TutorialClassicDialogFragment()
            val positionXY = readLocationOnScreen(newGameButtonView)
            // measuredWidth is 0 if the source button has not been measured yet.
            fragment.arguments = createArguments(positionXY, newGameButtonView.measuredWidth)
            return fragment
        }

        private fun createArguments(
            positionXY: IntArray,
            buttonWidth: Int
        ): Bundle {
            val args = Bundle()
            args.putInt(POSITION_X_KEY, positionXY[0])
            args.putInt(POSITION_Y_KEY, positionXY[1])
            args.putInt(BUTTON_WIDTH, buttonWidth)
            return args
        }

        private fun readLocationOnScreen(buttonView: View?): IntArray {
            val positionXY = IntArray(2)
            // A null view leaves the position at (0, 0).
            buttonView?.getLocationOnScreen(positionXY)
            return positionXY
        }
    }
}
