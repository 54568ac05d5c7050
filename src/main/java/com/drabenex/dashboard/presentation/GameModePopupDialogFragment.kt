/*
 * Shows a pop-up dialog that lists game modes from the activity-scoped DashboardViewModel and
 * animates its parts in. onCreateView does all the wiring: it binds a vertical list to the model's
 * uiGameModes, sends game mode clicks to the model, and dismisses the dialog when the model's
 * navigation emits DismissPopUpGameModes. The classic mode button tells the model and then closes
 * the dialog. The close button, a tap on the root view and the fragment stopping also close it.
 */
package com.drabenex.dashboard.presentation

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.adapter.PlacementsGameModesAdapter
import com.drabenex.dashboard.presentation.model.Navigation
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModel
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModelFactory
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment

class GameModePopupDialogFragment : ImmersiveDialogFragment() {

    private lateinit var viewModel: DashboardViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Start delay in milliseconds for the close and classic buttons. It equals the 250 ms entrance
     * duration, so they pop in as the container finishes growing.
     */
    private var popupDelay = 250L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.GameModesPopUpTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_game_modes, container, false)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView = view.findViewById(R.id.gameModesRecyclerView)!!
        recyclerView.layoutManager = layoutManager
        val buttonClassicModes = view.findViewById<View>(R.id.classicModeButton)!!
        val closeButton = view.findViewById<View>(R.id.closeButton)!!
        val container = view.findViewById<View>(R.id.container)!!
        val transparentBg = view.findViewById<View>(R.id.transparentBackground)!!

        buttonClassicModes.setOnClickListener {
            onClassicModeSelected()
        }
        closeButton.setOnClickListener {
            dismiss()
        }

        // The model is scoped to the activity, not this fragment, so it outlives the dialog and is
        // shared with anything else that asks the activity's provider for it.
        viewModel = ViewModelProvider(
            requireActivity(),
            DashboardViewModelFactory(requireContext())
        ).get(DashboardViewModel::class.java)

        // Each emission builds a new adapter holding the full list and swaps it in, rather than
        // updating the previous adapter.
        viewModel.uiGameModes.observe(viewLifecycleOwner) { gameModes ->
            val adapter = PlacementsGameModesAdapter()
            adapter.gameModes = gameModes
            adapter.listener = viewModel::onUiGameModeClick
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            if (it == Navigation.DismissPopUpGameModes) {
                // Allowing state loss lets this run even if the event arrives after the fragment's
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }

        fadeIn(transparentBg)
        container.animateEntrance(0)
        closeButton.animateEntrance(popupDelay)
        buttonClassicModes.animateEntrance(popupDelay)

        view.setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground always closes the pop-up. State loss is allowed because onStop
        // can come after state is saved.
        dismissAllowingStateLoss()
    }

    private fun onClassicModeSelected() {
        viewModel.onClassicClicked()
        dismiss()
    }

    /**
     * Scale stays at 0 until the delay ends, then grows to full size over 250 ms with a slight
     * overshoot (tension 1.1) past 1 before settling.
     */
    fun View.animateEntrance(delay: Long) {
        scaleX = 0f
        scaleY = 0f
        ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = delay
            interpolator = OvershootInterpolator(1.1f)
            duration = 250
            addUpdateListener { updateScale(this@animateEntrance, it) }
            start()
        }
    }

    private fun updateScale(view: View, animator: ValueAnimator) {
        val transitionFactor = animator.animatedValue as Float
        view.scaleX = transitionFactor
        view.scaleY = transitionFactor
    }

    /**
     * Fades from fully transparent to opaque over 150 ms.
     */
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.animate().alpha(1F).setDuration(150).start()
    }
}
