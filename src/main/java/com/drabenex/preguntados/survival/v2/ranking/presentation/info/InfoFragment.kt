/*
 * Shows the game info screen with a play button that joins a game through InfoViewModel.
 * onViewCreated wires the buttons and observes four view model streams. A join error shows a toast
 * and finishes the activity, a fatal error shows a non-cancelable dialog, join success navigates
 * to the game, and the loading flag shows or dismisses a dialog. Pressing play disables the
 * button, reveals close, starts the join and marks the tutorial as shown; onResume enables the
 * button again. When the host is not the info activity, the screen acts as a tutorial step.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.fromTutorial
import com.drabenex.preguntados.survival.v2.isInfoActivity
import com.drabenex.preguntados.survival.v2.markTutorialAsShown
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import java.util.Locale

class InfoFragment : Fragment() {

    companion object {
        /**
         * Argument key for hiding the play button; when the arguments or the key are missing,
         * getBoolean falls back to false.
         */
        const val hidePlayButtonArg = "SHOW_PLAY_BUTTON_ARG"
    }

    /**
     * Lazy, so the arguments are read on first use in onViewCreated rather than at construction.
     */
    private val hidePlayButton: Boolean by lazy {
        arguments?.getBoolean(hidePlayButtonArg) ?: false
    }

    private val closeButton: CircularButton by bind(R.id.button_close_container)
    private val playButton: TextButton by bind(R.id.survival_play_button)
    private val logoImage: ImageView by bind(R.id.survival_logo_image)
    private val title: TextView by bind(R.id.survival_title_text)
    /**
     * Built on the first toggle, because requireContext throws until the fragment is attached.
     */
    private val loadingDialog: Dialog by lazy { createLoadingDialog() }

    private fun createLoadingDialog(): Dialog =
        createLoadingAlert(requireContext())

    private fun onCloseButtonClick(view: View) {
        // When the fragment is detached and there is no activity, the click does nothing.
        activity?.let { Navigation.leaveFeature(it) }
    }

    private fun onFatalError(error: GameErrorHandler.GameErrorData) =
        buildErrorDialog(error).show()

    /**
     * Any emission navigates, whatever its value.
     */
    private fun onJoinGameSuccess(isSuccess: Boolean) = goToGame()

    /**
     * true shows the shared loading dialog and false dismisses it, following the view model's
     * loadingIsVisible.
     */
    private fun toggleLoadingDialog(isVisible: Boolean) = when (isVisible) {
        true -> loadingDialog.show()
        false -> loadingDialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_survival_info_v2, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The play click disables the button so a second tap cannot start another join; each
        // resume, for example after returning from the game, makes it usable again.
        playButton.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLogoForSupportedLanguage()
        hidePlayButtonIfNeeded()
        playButton.setOnClickListener(::onPlayButtonClick)
        closeButton.setOnClickListener(::onCloseButtonClick)
        // This first read of viewModel triggers its lazy creation, so the view model is built once
        // the activity exists.
        onChange(viewModel.joinGameError, ::onJoinGameError)
        onChange(viewModel.fatalError, ::onFatalError)
        onChange(viewModel.joinGameSuccess, ::onJoinGameSuccess)
        onChange(viewModel.loadingIsVisible, ::toggleLoadingDialog)
        // Outside the info activity the close button stays hidden until play is pressed and the
        // button bounces. Tutorial step two is tracked only when the analytics factory returns an
        // instance.
        if (!requireActivity().isInfoActivity()) {
            closeButton.visibility = View.GONE
            playButton.showBounce()
            context?.let { Factory.createAnalytics(it)?.trackShowTutorialStepTwo() }
        } else {
            closeButton.visibility = View.VISIBLE
        }
    }

    private fun onJoinGameError(isSuccess: Boolean) = showUnknownErrorAndExit()

    /**
     * Lazy, so it is created on first access in onViewCreated and reused after that.
     */
    val viewModel: InfoViewModel by lazy { createViewModel() }

    private fun onPlayButtonClick(view: View) = onTutorialStepCompleted()

    /**
     * The tutorial is marked as shown as soon as play is pressed, before the join result is known.
     */
    private fun onTutorialStepCompleted() {
        playButton.hideBounce()
        playButton.isEnabled = false
        closeButton.visibility = View.VISIBLE
        viewModel.play()
        requireActivity().markTutorialAsShown()
    }

    private fun createViewModel(): InfoViewModel {
        // The tutorial flag is read once here and captured by the lambda, so the view model always
        // sees this value.
        val isFromTutorial = activity?.fromTutorial() ?: false
        // Scoped to this fragment, so the same InfoViewModel survives configuration changes and
        // the factory is only used when none exists yet.
        return ViewModelProvider(
            this, InfoViewModelFactory(requireActivity().applicationContext,
                sessionConfiguration(),
                {
                    isFromTutorial
                })
        )
            .get(InfoViewModel::class.java)
    }

    /**
     * The message is the connection-error text, then the code label and the numeric error code
     * after a colon. Because it is non-cancelable, back presses and outside taps do not close it.
     */
    private fun buildErrorDialog(error: GameErrorHandler.GameErrorData): Dialog {
        return AlertDialogBuilder(requireActivity())
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage("${getString(com.drabenex.preguntados.resources.R.string.survival_error_connection)} ${getString(com.drabenex.preguntados.resources.R.string.code)}: ${error.code}")
            .withPositiveButton { }
            .create().apply {
                setCancelable(false)
            }
    }

    fun hidePlayButtonIfNeeded() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        if (hidePlayButton) playButton.visibility = View.INVISIBLE
    }

    fun showUnknownErrorAndExit() {
        // Shown with the activity as context just before that activity finishes, which ends this
        // screen.
        Toast.makeText(activity, getString(com.drabenex.preguntados.resources.R.string.unknown_error), Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    fun goToGame() {
        Navigation.goToGameActivityFrom(requireActivity())
    }

    // The logo image is only available for these languages; others keep the text title
    fun showLogoForSupportedLanguage() {
        val connectionLanguage = Locale.getDefault().language
        // Compares the device's default language code: en, pt or es switch to the logo, while any
        // other code, such as fr, matches no branch and leaves both views as inflated.
        when (connectionLanguage) {
            Locale.ENGLISH.language,
            "pt",
            "es",
            -> {
                logoImage.visibility = View.VISIBLE
                title.visibility = View.GONE
            }
        }
    }
}
