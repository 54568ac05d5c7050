/*
 * Shows the pet's status animation and turns the view model's status and navigation streams into
 * UI updates, popups and screen changes. onViewCreated wires the tap listener, then the error
 * observer, then the view-model observers, and only after those subscriptions calls
 * viewModel.onViewCreated(). A tap forwards to onTap() and disables further taps once a status
 * exists; resuming or dismissing the coming-soon popup enables them again. The popup can open a
 * credits minishop, whose pending creation is held in compositeDisposable until the view is
 * destroyed. Error events are listened to only between onResume and onPause.
 */
package com.drabenex.preguntados.pet.presentation.dashboard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteAnimationActivityViewV2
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

internal class PetActivityFragmentV2 : Fragment(R.layout.fragment_pet_activity_dashboard_v2) {

    private val statusAnimation: CompleteAnimationActivityViewV2 by bind(R.id.status_animation)

    /**
     * Scoped to this fragment and built lazily on first use, which happens in onViewCreated, when
     * requireContext() can no longer throw.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(
            this,
            MainViewModelFactory(
                requireContext().applicationContext,
            )
        )[MainViewModel::class.java]
    }

    /**
     * Shared with the host activity, so its error events are common to all of that activity's
     * fragments.
     */
    private val errorViewModel: ErrorViewModel by activityViewModels {
        ErrorViewModelFactory(requireContext().applicationContext)
    }

    /**
     * Keeps the latest coming-soon popup so the ComingSoonView listeners can dismiss it; stays
     * null until showComingSoon first runs with a context.
     */
    private var popUp: DesignPopUp? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusClickListener()
        observeErrors()
        observeViewModel()
    }

    private fun observeViewModel() {
        onChange(viewModel.status) {
            // renderStatus needs a non-null value, so a null status emission throws here.
            renderStatus(it!!)
        }
        onChange(viewModel.navigation) {
            showView(it!!)
        }
        // Called after both observers are registered, so the view model starts once they are in
        // place.
        viewModel.onViewCreated()
    }

    private fun observeErrors() {
        onChange(errorViewModel.errorEvents) {
            when (it) {
                // Only this error code opens the error dialog
                4002L -> activity?.createErrorDialog(it)?.show()
                else -> Unit
            }
        }
    }

    private fun renderStatus(data: MainViewModel.ViewData) {
        statusAnimation.updateStatus(AnimationData(data.name, data.timeToUpdate, data.status, data.level))
    }

    private fun showView(data: NavigationViewData) {
        // Any other navigation value is ignored.
        when (data) {
            NavigationViewData.GO_TO_COMING_SOON -> showComingSoon()
            NavigationViewData.GO_TO_HOME -> navigateToHome()
            NavigationViewData.GO_TO_NAME -> navigateToIntro()
            else -> {}
        }
    }

    private fun setupStatusClickListener() {
        statusAnimation.setOnClickListenerWithThrottle {
            viewModel.onTap()
            // Once a status exists, further taps are blocked until onResume or the popup's dismiss
            // callback makes the view clickable again.
            if (viewModel.status.value != null) statusAnimation.isClickable = false
        }
    }

    private fun showComingSoon() {
        // With no context attached, no popup is created and the view stays as it is.
        context?.let {
            val dialogTitle = it.resources.getString(com.drabenex.preguntados.resources.R.string.pet_coming_title)
            val dialogView = createComingSoonView(it)
            // The dismiss area opens the credits minishop rather than closing the popup.
            val dialogDismiss = CreditsInventoryFactory.createView(it) { showCreditsMinishop() }
            popUp = DesignPopUp(
                it,
                dialogTitle,
                dialogView,
                true,
                dialogDismiss,
                DesignPopUp.BodyType.REGULAR
            ) { pop ->
                pop.dismiss()
                statusAnimation.isClickable = true
            }.apply { show() }
        }
    }

    private fun navigateToHome() {
        startActivity(HomeActivity.intent(requireContext()))
    }

    private fun navigateToIntro() {
        startActivity(IntroActivity.intent(requireContext()))
    }

    private fun createComingSoonView(context: Context): ComingSoonView {
        return ComingSoonView(context).apply {
            // A purchase and a timeout both close the popup and open the intro screen.
            purchaseListener = {
                popUp?.dismiss()
                navigateToIntro()
            }
            timeOutListener = {
                popUp?.dismiss()
                navigateToIntro()
            }
            miniShopListener = { showCreditsMinishop() }
        }
    }

    private fun showCreditsMinishop() {
        // The minishop is shown from the callback, and the returned disposable is tracked so
        // onDestroyView can clear it.
        withUnsavedState { manager ->
            compositeDisposable.add(
                createMinishop(
                    "CREDITS",
                    "pet",
                    "minishop",
                ) { minishop ->

                    if (manager.findFragmentByTag("credits-minishop") == null) {
                        // The tag check keeps a second minishop from being added when one is
                        // already on screen; a null minishop shows nothing.
                        minishop?.show(manager, "credits-minishop")
                    }
                }
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so errors are only handled while this fragment is in the
        // foreground.
        errorViewModel.listenErrors(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops minishop creation still running when the view is torn down.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        errorViewModel.listenErrors(true)
        // Re-enables taps that a previous tap blocked, for example after returning from the home
        // or intro screen.
        statusAnimation.isClickable = true
    }

}
