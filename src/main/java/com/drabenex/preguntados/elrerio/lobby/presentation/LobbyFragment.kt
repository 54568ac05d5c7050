/*
 * Runs the lobby screen for the "pic_duel" attempts flow. On view creation it shows any error
 * passed in its arguments, embeds an attempts child fragment, and subscribes to the attempts event
 * bus and to the view model's loading and configuration-error state. Attempts events drive what
 * happens next: play now goes to the room, an attempts update navigates via back_to_lobby, and a
 * credits request opens a minishop dialog. Error dialogs finish the host activity from their
 * positive button. Bus subscriptions are cleared with the view, while minishop subscriptions live
 * until onDestroy.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.attempts.AttemptsFragmentBuilder
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import com.drabenex.preguntados.elrerio.common.extensions.popSerializableAs
import com.drabenex.preguntados.elrerio.common.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.elrerio.databinding.FragmentLobbyBinding
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class LobbyFragment : Fragment(R.layout.fragment_lobby) {

    val binding by FragmentViewBindingProperty(ViewBinder(FragmentLobbyBinding::bind))

    private val viewModel: LobbyViewModel by lazy { createViewModel() }
    private val loadingDialog: Dialog by lazy { createLoadingDialog() }
    private val analytics: ElreRioAnalytics by lazy { createAnalytics() }
    private val badgeLastCheck: LastCheck by lazy { createBadgeLastCheck() }
    private val soundPlayer: SoundPlayer by lazy { createSoundPlayer() }
    private val attemptsEvents: RxAttemptsEvents by lazy { createAttemptsEventsBus() }
    /**
     * Holds the minishop subscriptions. It is disposed only in onDestroy, so
     * these subscriptions outlive view recreation.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Holds the attempts bus subscription. It is cleared in onDestroyView and refilled by the next
     * onViewCreated, so a recreated view never keeps two subscriptions.
     */
    private val viewSubscriptions = CompositeDisposable()

    companion object {
        private const val BUNDLE_KEY_ERROR = "error"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before anything else is wired. If arguments are null, or hold no error under the
        // key, no dialog appears.
        showErrorFromArguments()
        setupObservers()
        setupCloseButton()
        observeLoading()
        observeConfigurationError()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the room or from the background. The
        // badge's last-check time therefore moves to now each time the lobby becomes visible.
        viewModel.onLobbyVisible()
        badgeLastCheck.updateToNow()
    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but leaves the container usable, which the
        // next onViewCreated needs. dispose() would make later addTo calls dispose immediately.
        viewSubscriptions.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This disposes for good, which is fine here because the fragment is finished and will not
        // add to it again.
        subscriptions.dispose()
        super.onDestroy()
    }

    private fun createLoadingDialog(): Dialog {
        return requireContext().createLoadingAlert()
    }

    private fun closeHostActivity() {
        requireActivity().finish()
    }

    /**
     * The view model is scoped to this fragment, so the same instance survives view recreation and
     * configuration changes.
     */
    private fun createViewModel() =
        ViewModelProvider(this, LobbyViewModelFactory()).get(LobbyViewModel::class.java)

    private fun createAnalytics(): ElreRioAnalytics {
        return ElreRioModule.provider.provideElreRioAnalytics()
    }

    private fun createBadgeLastCheck(): LastCheck {
        return ElreRioModule.provider.provideBadgeLastCheckService()
    }

    private fun createSoundPlayer(): SoundPlayer {
        return ElreRioModule.provider.provideSoundPlayer()
    }

    private fun setupCloseButton() {
        binding.lobbyCloseButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(it: View) {
        soundPlayer.playClose()
        // This hands closing to the activity's back handling rather than finishing directly, so
        // any back-stack or navigation handling there still runs.
        requireActivity().onBackPressed()
    }

    private fun createAttemptsEventsBus(): RxAttemptsEvents {
        // The application context keeps the bus from holding this fragment's context. The
        // "pic_duel" key is the same one the child fragment and the minishop use.
        return AttemptsProvider.getEventsBus(requireContext().applicationContext, "pic_duel")
    }

    private fun observeConfigurationError() {
        onChange(viewModel.showConfigurationError) { showConfigurationError() }
    }

    private fun observeLoading() {
        onChange(viewModel.loading, ::toggleLoading)
    }

    private fun setupObservers() {
        observeAttemptsEvents()
        showAttemptsFragment()
    }

    private fun observeAttemptsEvents() {
        // Events are delivered on the main thread because each handler navigates or shows dialogs.
        attemptsEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { dispatchAttemptsEvent(it) })
            .addTo(viewSubscriptions)
    }

    private fun showAttemptsFragment() {
        // replace swaps in a fresh attempts fragment each time the view is created instead of
        // stacking copies. commitAllowingStateLoss avoids an exception if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.elrerio_attempts_container, attemptsFragment())
            .commitAllowingStateLoss()
    }

    private fun showErrorFromArguments() {
        arguments?.let {
            it.popSerializableAs<ElreRioError?>(BUNDLE_KEY_ERROR)?.let { error -> showError(error) }
        }
    }

    private fun attemptsFragment(): Fragment {
        return AttemptsFragmentBuilder()
            .attemptsTextColor(R.color.white)
            .backgroundResource(R.drawable.bg_attempts)
            .countdownTextColor(R.color.white)
            .withAutoShowCreditsInventory(R.drawable.pic_duel_inventory_item_background)
            .build("pic_duel")
    }

    private fun toggleLoading(isLoading: Boolean) {
        loadingDialog.apply {
            // The first call creates the dialog through the lazy property. false dismisses it, and
            // dismissing a dialog that is not showing does nothing.
            if (isLoading) show() else dismiss()
        }
    }

    private fun dispatchAttemptsEvent(event: AttemptsEvent) {
        when (event) {
            AttemptsEvent.PLAY_NOW_CLICKED -> onPlayNowClicked()
            // This navigates with no error argument, so the destination gets a null "error".
            // Events not listed here are ignored.
            AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED -> backToLobby()
            AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP -> openCreditsMinishop()
            else -> Unit
        }
    }

    private fun onPlayNowClicked() {
        navigateToRoom()
    }

    private fun openCreditsMinishop() {
        createMinishop("CREDITS", "pic_duel", "minishop") {
            // The minishop result is tied to subscriptions, not viewSubscriptions, so it still
            // arrives if the view is recreated in between.
            showCreditsDialog(it)
        }.addTo(subscriptions)
    }

    private fun showCreditsDialog(it: DialogFragment?) {
        // A null fragment from the minishop shows nothing.
        it?.show(parentFragmentManager, "credits-minishop")
    }

    private fun navigateToRoom() {
        findNavController().navigate(
            LobbyFragmentDirections.actionLobbyFragmentToRoomFragment()
        )
    }

    private fun showConfigurationError() {
        // The error code is tracked with an empty second argument before the dialog is shown.
        analytics.trackError(ElreRioError.getConfigurationFailed.code, "")
        createErrorDialog(ElreRioError.getConfigurationFailed) {
            closeHostActivity()
        }.show()
    }

    private fun showError(error: ElreRioError) {
        createErrorDialog(error) { closeHostActivity() }.show()
    }

    private fun createErrorDialog(error: ElreRioError, onDismiss: () -> Unit): Dialog {
        // The message joins the unknown_error text, a space, the code label and ": " with the
        // code. For a code of 42 it ends in ": 42".
        return AlertDialogBuilder(requireContext())
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage(
                getString(com.drabenex.preguntados.resources.R.string.unknown_error) + " " +
                    getString(com.drabenex.preguntados.resources.R.string.code) + ": ${error.code}"
            )
            .withPositiveButton { onDismiss() }
            .create()
    }

    private fun backToLobby() {
        findNavController().navigate(LobbyFragmentDirections.backToLobby())
    }
}
