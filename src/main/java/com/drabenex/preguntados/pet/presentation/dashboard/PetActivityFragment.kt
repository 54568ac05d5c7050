/*
 * Hosts a pet status animation whose taps go to a fragment-scoped MainViewModel and whose status
 * and navigation events the fragment renders. Navigation can open the home or name screens, or a
 * coming-soon popup. That popup can open a credits minishop, whose creation is tracked in a
 * CompositeDisposable cleared with the view. An ErrorViewModel shared with the activity listens
 * for errors only while the fragment is resumed, and only one error code raises a dialog. Taps are
 * disabled after a tap while a status exists, and re-enabled on resume or when the popup closes.
 */
package com.drabenex.preguntados.pet.presentation.dashboard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteAnimationActivityView
import com.drabenex.preguntados.pet.presentation.createErrorDialog
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModel
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModelFactory
import com.drabenex.preguntados.pet.presentation.home.HomeActivity
import com.drabenex.preguntados.pet.presentation.name.IntroActivity
import com.drabenex.preguntados.pet.presentation.popup.coming.ComingSoonView
import com.drabenex.preguntados.pet.presentation.popup.inventory.CreditsInventoryFactory
import com.drabenex.preguntados.pet.presentation.status.AnimationData
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.drabenex.preguntados.widgets.popup.DesignPopUp
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PetActivityFragment : Fragment(R.layout.fragment_pet_activity_dashboard) {

    val statusAnimation: CompleteAnimationActivityView by bind(R.id.status_animation)
    private var popUp: DesignPopUp? = null
    /**
     * Created lazily on first use, so requireContext() runs only after the fragment is attached.
     * The ViewModel is scoped to this fragment, unlike errorViewModel, which is shared through the
     * activity.
     */
    private val viewModel by lazy {
        val factory =
            MainViewModelFactory(requireContext().applicationContext)
        ViewModelProvider(this, factory).get(MainViewModel::class.java)
    }
    private val errorViewModel by activityViewModels<ErrorViewModel> {
        ErrorViewModelFactory(requireContext().applicationContext)
    }
    private val compositeDisposable = CompositeDisposable()

    private fun observeViewModel() {
        // Both handlers use !!, so a null emission throws instead of being skipped.
        onChange(viewModel.status) { applyStatus(it!!) }
        onChange(viewModel.navigation) { handleNavigation(it!!) }
        // Called only after both observers are registered.
        viewModel.onViewCreated()
    }

    /**
     * Navigation values not listed here fall through to Unit and are ignored.
     */
    private fun handleNavigation(navigationViewData: NavigationViewData) =
        when (navigationViewData) {
            NavigationViewData.GO_TO_HOME -> {
                goToHome()
            }
            NavigationViewData.GO_TO_NAME -> {
                goToName()
            }
            NavigationViewData.GO_TO_COMING_SOON -> {
                showComingSoon()
            }
            else -> Unit
        }

    private fun applyStatus(statusData: MainViewModel.ViewData) {
        statusAnimation.updateStatus(
            AnimationData(
                statusData.name, statusData.timeToUpdate, statusData.status, statusData.level
            )
        )
    }

    private fun showMinishop() {
        // The FragmentManager comes from withUnsavedState, and the Disposable returned by
        // createMinishop is kept so it can be cleared in onDestroyView.
        withUnsavedState { fragmentManager ->
            compositeDisposable.add(
                createMinishop(
                    "CREDITS",
                    "pet",
                    "minishop"
                ) { showCreditsMinishop(fragmentManager, it) }
            )
        }
    }

    private fun showCreditsMinishop(fragmentManager: FragmentManager, it: DialogFragment?) {
        // The tag check stops a second credits minishop dialog from being stacked when one is
        // already shown.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            it?.show(fragmentManager, TAG)
        }
    }

    private fun goToHome() {
        startActivity(HomeActivity.intent(requireContext()))
    }

    private fun goToName() {
        startActivity(IntroActivity.intent(requireContext()))
    }

    private fun showComingSoon() {
        // Does nothing if the fragment has no context.
        context?.let {
            val title = it.resources.getString(com.drabenex.preguntados.resources.R.string.pet_coming_title)
            val bodyView = createComingSoonView(it)

            val creditsInventoryView =
                CreditsInventoryFactory.createView(it) { showMinishop() }
            popUp =
                DesignPopUp(
                    it,
                    title,
                    bodyView,
                    true,
                    creditsInventoryView,
                    DesignPopUp.BodyType.REGULAR
                ) {
                    // Closing the popup restores taps on the animation, undoing the lock set in
                    // setupClickListener.
                    it.dismiss()
                    statusAnimation.isClickable = true
                }
                    .apply { show() }
        }
    }

    private fun setupClickListener() {
        statusAnimation.setOnClickListenerWithThrottle {
            viewModel.onTap()
            // Taps are locked only when a status value already exists. A tap made while the status
            // is null leaves the view clickable.
            if (viewModel.status.value != null) statusAnimation.isClickable = false
        }
    }

    private fun observeErrors() {
        onChange(errorViewModel.errorEvents) { error ->
            if (error == 4002L)
                activity?.let {
                    it.createErrorDialog(error)?.show()
                }
        }
    }

    private fun createComingSoonView(
        context: Context
    ) = ComingSoonView(context).apply {
        // Both a purchase and a timeout close the popup and move to the name screen. The minishop
        // listener leaves the popup open.
        purchaseListener = {
            popUp?.dismiss()
            goToName()
        }
        timeOutListener = {
            popUp?.dismiss()
            goToName()
        }
        miniShopListener = {
            showMinishop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending work but keeps the container usable. The field outlives the
        // view, so a recreated view can add to it again.
        compositeDisposable.clear()
    }

    override fun onPause() {
        super.onPause()
        // Error listening is switched off while paused and back on in onResume.
        errorViewModel.listenErrors(false)
    }

    override fun onResume() {
        super.onResume()
        errorViewModel.listenErrors(true)
        // Each resume makes the animation clickable again, in case a tap had locked it.
        statusAnimation.isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener and error observer are set up before observeViewModel starts the
        // ViewModel through onViewCreated.
        setupClickListener()
        observeErrors()
        observeViewModel()
    }

    companion object {
        private const val TAG = "credits-minishop"
    }
}
