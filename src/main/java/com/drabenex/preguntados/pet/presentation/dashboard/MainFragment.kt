/*
 * Shows the pet dashboard: a status animation fed by MainViewModel's status, with taps passed to
 * the view model and its navigation events turned into activity launches or a coming-soon popup.
 * Errors come from an ErrorViewModel shared with the activity and are listened to only between
 * onResume and onPause. The coming-soon popup leads to the intro screen or to a credits minishop
 * shown as a dialog fragment. Status taps are switched off after a tap while a status is present,
 * and switched back on in onResume or when the popup is dismissed.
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
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteStatusAnimationView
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

class MainFragment : Fragment(R.layout.fragment_pet_main_dashboard) {

    private val statusAnimation: CompleteStatusAnimationView by bind(R.id.status_animation)
    /**
     * Created on first use and scoped to this fragment; the factory gets the application context
     * rather than the fragment's.
     */
    private val viewModel by lazy { createMainViewModel() }
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for it gets the
     * same instance and the same error events.
     */
    private val errorViewModel by activityViewModels<ErrorViewModel> { createErrorViewModelFactory() }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Remembers the last coming-soon popup so the purchase and timeout handlers can dismiss it; it
     * stays null until showComingSoon runs and is not cleared afterwards.
     */
    private var popUp: DesignPopUp? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusClickListener()
        observeErrors()
        // observeViewModel registers both observers before it calls viewModel.onViewCreated, so
        // values produced by that call reach updateStatus and navigate.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        errorViewModel.listenErrors(true)
        // Turns taps back on after setupStatusClickListener switched them off, for example on
        // returning from an activity launched by navigate.
        statusAnimation.isClickable = true
    }

    override fun onPause() {
        super.onPause()
        errorViewModel.listenErrors(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the minishop subscriptions but keeps the container usable if the view is
        // created again.
        compositeDisposable.clear()
    }

    private fun createErrorViewModelFactory() = ErrorViewModelFactory(
        requireContext().applicationContext
    )

    private fun createMainViewModel(): MainViewModel {
        val mainViewModelFactory = MainViewModelFactory(requireContext().applicationContext)
        return ViewModelProvider(this, mainViewModelFactory).get(MainViewModel::class.java)
    }

    private fun setupStatusClickListener() {
        statusAnimation.setOnClickListenerWithThrottle {
            viewModel.onTap()
            // Once a status exists, further taps are ignored until onResume or
            // onComingSoonDismissed sets the view clickable again.
            if (viewModel.status.value != null) statusAnimation.isClickable = false
        }
    }

    private fun observeErrors() {
        onChange(errorViewModel.errorEvents) {
            // Only the 4002 error code shows a dialog here
            if (it == 4002L) createErrorDialog(it)?.show()
        }
    }

    /**
     * Yields null when the fragment has no activity, and the caller's ?.show() then shows nothing.
     */
    private fun createErrorDialog(errorId: Long) = activity?.let {
        it.createErrorDialog(errorId)
    }

    private fun observeViewModel() {
        onChange(viewModel.status) { updateStatus(it) }
        onChange(viewModel.navigation, ::navigate)
        viewModel.onViewCreated()
    }

    private fun updateStatus(viewData: MainViewModel.ViewData) {
        statusAnimation.updateStatus(
            AnimationData(
                viewData.name,
                viewData.timeToUpdate,
                viewData.status,
                viewData.level
            )
        )
    }

    private fun navigate(navigationViewData: NavigationViewData) {
        // Any other value, such as GO_TO_CUSTOMIZATION, does nothing on this screen.
        when (navigationViewData) {
            NavigationViewData.GO_TO_HOME -> navigateToHome()

            NavigationViewData.GO_TO_NAME -> navigateToIntro()

            NavigationViewData.GO_TO_COMING_SOON -> showComingSoon()

            else -> Unit
        }
    }

    private fun navigateToHome() {
        // requireContext throws if the fragment is detached, unlike showComingSoon, which does
        // nothing then.
        requireContext().apply {
            this@MainFragment.startActivity(HomeActivity.intent(this))
        }
    }

    private fun navigateToIntro() {
        requireContext().apply {
            this@MainFragment.startActivity(IntroActivity.intent(this))
        }
    }

    private fun showComingSoon() {
        context?.let {
            val title = it.resources.getString(com.drabenex.preguntados.resources.R.string.pet_coming_title)
            val content = createComingSoonView(it)

            // The popup is stored in popUp before show, so the ComingSoonView callbacks can
            // dismiss it later; onComingSoonDismissed is passed as a callback that receives this
            // popup.
            DesignPopUp(
                it,
                title,
                content,
                true,
                CreditsInventoryFactory.createView(it) { onCreditsInventoryClick() },
                DesignPopUp.BodyType.REGULAR,
                ::onComingSoonDismissed
            ).also { designPopUp -> popUp = designPopUp }.show()
        }
    }

    private fun createComingSoonView(context: Context): ComingSoonView {
        return ComingSoonView(context).apply {
            purchaseListener = { onPurchaseClick() }
            timeOutListener = { onTimeOut() }
            miniShopListener = { onMiniShopRequested() }
        }
    }

    /**
     * If popUp is still null, nothing is dismissed, but the intro screen still opens.
     */
    private fun onPurchaseClick() {
        popUp?.dismiss()
        navigateToIntro()
    }

    private fun onTimeOut() {
        popUp?.dismiss()
        navigateToIntro()
    }

    /**
     * Dismisses the popup it is given and lets the status view take taps again.
     */
    private fun onComingSoonDismissed(designPopUp: DesignPopUp) {
        designPopUp.dismiss()
        statusAnimation.isClickable = true
    }

    private fun onCreditsInventoryClick() {
        showCreditsMinishop()
    }

    private fun showCreditsMinishop() {
        // withUnsavedState hands the block a FragmentManager (it); the Disposable from
        // createMinishop is kept in compositeDisposable so onDestroyView clears it.
        withUnsavedState {
            compositeDisposable.add(
                createMinishop("CREDITS", "pet", "minishop") { minishopFragment ->
                    showMinishopDialog(it, minishopFragment)
                })
        }
    }

    private fun showMinishopDialog(fragmentManager: FragmentManager, dialogFragment: DialogFragment?) {
        // The tag check stops a second minishop dialog when the credits inventory and the
        // coming-soon view both request one; a null dialogFragment shows nothing.
        if (fragmentManager.findFragmentByTag(MINISHOP_TAG) == null) {
            dialogFragment?.show(fragmentManager, MINISHOP_TAG)
        }
    }

    /**
     * Uses the same minishop path as the credits inventory click.
     */
    private fun onMiniShopRequested() {
        showCreditsMinishop()
    }

    companion object {
        private const val MINISHOP_TAG = "credits-minishop"
    }
}
