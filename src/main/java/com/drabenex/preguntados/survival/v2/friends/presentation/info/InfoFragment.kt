/*
 * Shows the survival friends info screen, sends play taps to InfoViewModel and renders the view
 * model's LiveData outputs. Views are bound lazily and read through private getters, so they are
 * first touched after onViewCreated has inflated the layout. Tapping either play button disables
 * both buttons, marks the tutorial as shown and asks the view model to join a game. A successful
 * join opens the game activity, a join error shows a toast and finishes, and a fatal error shows a
 * dialog with its code. onResume re-enables the buttons, and the shine animations started in
 * onViewCreated are cleared in onDestroy.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.infrastructure.AnimationFactory
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.markTutorialAsShown
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.CloseButton
import com.drabenex.preguntados.widgets.design.SmallPlayButton
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import java.util.Locale

class InfoFragment : Fragment() {

    /**
     * Read once from the fragment arguments under hidePlayButtonArg; missing arguments or a
     * missing key give false, which keeps the random play button visible.
     */
    private val hidePlayButtonLazy = lazy { arguments?.getBoolean(hidePlayButtonArg) ?: false }

    private val closeButtonLazy = bind<CloseButton>(R.id.button_close_container)
    private val playRandomButtonLazy = bind<SmallPlayButton>(R.id.survival_play_random_button)
    private val playWithFriendsButtonLazy = bind<SmallPlayButton>(R.id.survival_play_friends_button)
    private val logoImageLazy = bind<ImageView>(R.id.survival_logo_image)
    private val titleLazy = bind<TextView>(R.id.survival_title_text)

    /**
     * Created on first access; context!! throws if the fragment is not attached at that point.
     */
    private val loadingAlertLazy = lazy { createLoadingAlert(context!!) }
    /**
     * A single binding yields all three shine images as one collection, which onViewCreated and
     * onDestroy iterate.
     */
    private val shinesLazy = bind<ImageView>(R.id.treasure_shine_1, R.id.treasure_shine_2, R.id.treasure_shine_3)

    /**
     * Scoped to this fragment through ViewModelProviders, so the factory runs only when no
     * InfoViewModel exists yet for it; the first access needs an attached activity.
     */
    private val viewModelLazy = lazy {
        val activity = activity!!
        val sessionConfiguration = sessionConfiguration()
        ViewModelProviders.of(this, InfoViewModelFactory(activity, sessionConfiguration)).get(InfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_survival_info_friends, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        shines.forEach { it.clearAnimation() }
    }

    /**
     * Undoes the disabling done on a play tap, so the buttons work again when the user comes back
     * to this screen.
     */
    override fun onResume() {
        super.onResume()
        playRandomButton.isEnabled = true
        playWithFriendsButton.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLogoIfSupportedLanguage()
        hidePlayButtonIfNeeded()

        playRandomButton.setOnClickListener { onPlayRandomClicked() }
        playWithFriendsButton.setText(getString(R.string.friend_plural))
        playWithFriendsButton.setOnClickListener { onPlayWithFriendsClicked() }
        closeButton.setOnClickListener { activity?.finish() }

        // Each observer is registered in onViewCreated, after the views it touches have been
        // bound.
        onChange(viewModel.joinGameError) { showUnknownErrorAndFinish() }
        onChange(viewModel.fatalError) { createErrorDialog(it).show() }
        onChange(viewModel.joinGameSuccess) { goToGame() }
        onChange(viewModel.isFirstGameWithFriends) { showFirstGameBadge() }
        // A null value matches neither branch and leaves the alert as it is.
        onChange(viewModel.loadingIsVisible) {
            when {
                it == true -> loadingAlert.show()
                it == false -> loadingAlert.dismiss()
            }
        }

        shines.forEach { it.startAnimation(AnimationFactory.getShineAnimation()) }
    }

    /**
     * The message is the connection error text, a space, the code label, a colon and data.code;
     * because the dialog is not cancelable, back presses and outside taps do not dismiss it.
     */
    private fun createErrorDialog(data: GameErrorHandler.GameErrorData) =
        AlertDialogBuilder(activity!!)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.survival_error_connection) + " ${getString(R.string.code)}: ${data.code}")
            .withPositiveButton { }
            .create()
            .apply { setCancelable(false) }

    /**
     * Disabling both buttons stops a second join from being started while the first one is still
     * running.
     */
    private fun disablePlayButtonsAndMarkTutorialShown() {
        playRandomButton.isEnabled = false
        playWithFriendsButton.isEnabled = false
        activity!!.markTutorialAsShown()
    }

    private val closeButton get() = closeButtonLazy.value

    private fun shouldHidePlayButton() = hidePlayButtonLazy.value

    private val loadingAlert get() = loadingAlertLazy.value

    private val logoImage get() = logoImageLazy.value

    private val playRandomButton get() = playRandomButtonLazy.value

    private val playWithFriendsButton get() = playWithFriendsButtonLazy.value

    private val shines get() = shinesLazy.value

    private val titleText get() = titleLazy.value

    private val viewModel get() = viewModelLazy.value

    private fun hidePlayButtonIfNeeded() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (shouldHidePlayButton()) playRandomButton.visibility = View.INVISIBLE
    }

    private fun showUnknownErrorAndFinish() {
        Toast.makeText(activity, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    private fun goToGame() {
        Navigation.goToGameActivityFrom(activity!!)
    }

    private fun onPlayRandomClicked() {
        disablePlayButtonsAndMarkTutorialShown()
        viewModel.play()
    }

    private fun onPlayWithFriendsClicked() {
        disablePlayButtonsAndMarkTutorialShown()
        // Removes the badge that showFirstGameBadge put on this button.
        playWithFriendsButton.hideBadge()
        viewModel.playWithFriends()
    }

    private fun showFirstGameBadge() {
        // The badge shows the count 1.
        playWithFriendsButton.showBadge(1)
    }

    private fun showLogoIfSupportedLanguage() {
        val language = Locale.getDefault().language
        // For en, es and pt the logo replaces the text title; for any other language, such as
        // "fr", the visibilities from the layout stay unchanged.
        when (language) {
            "en", "es", "pt" -> {
                logoImage.visibility = View.VISIBLE
                titleText.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Key of the Boolean argument read by hidePlayButtonLazy.
         */
        const val hidePlayButtonArg = "SHOW_PLAY_BUTTON_ARG"
    }
}
