/*
 * Runs the survival ranking screen while a ranking is in progress. It inflates the layout, wires
 * taps to view model actions or to the hosting LobbyActivity, and observes 23 view model streams
 * that drive the ranking list, tier header, countdowns, attempts counter, balances, dialogs and
 * navigation. Data moves one way: the view model publishes a value, an onChange callback updates
 * views or navigates, and user taps call back into the view model. The play button is disabled on
 * tap and re-enabled on resume, on join, timeout and no-ranking errors, and when the renew dialog
 * closes.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.inprogress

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
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.clock.ClockView
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.presentation.LobbyActivity
import com.drabenex.preguntados.survival.v2.ranking.presentation.attempts.AttemptsStatus
import com.drabenex.preguntados.survival.v2.ranking.presentation.attempts.RenewAttemptsDialogFragment
import com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.RankingPlayersViewData
import com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.RankingView
import com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.tiers.TierRewardsView
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.widgets.inventory.InventoryItemView
import java.text.DecimalFormat
import java.util.Locale

class InProgressFragment : Fragment() {

    companion object {

        /**
         * Argument key for the flag that isFromStart reads and hands to the view model factory.
         */
        const val FROM_START_KEY = "from-start"

        /**
         * Builds the fragment with the flag set to true; a fragment made with the plain
         * constructor has no arguments, so isFromStart returns false.
         */
        fun inProgressFromStart() = InProgressFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean(FROM_START_KEY, true)
            arguments = bundle
        }
    }

    /**
     * The view properties below are bound to ids in the layout inflated by onCreateView.
     */
    private val countDown: ClockView by bind(R.id.ranking_countdown)
    private val rankingView: RankingView by bind(R.id.survival_ranking_view)
    private val tiersHeader: TierRewardsView by bind(R.id.tiers_header_view)
    private val playButton: TextButton by bind(R.id.survival_play_button)
    private val renewAttemptsButton: CurrencyButton by bind(R.id.survival_renew_button)
    private val closeButton: CircularButton by bind(R.id.button_close_container)
    private val logoImage: ImageView by bind(R.id.survival_logo_image)
    private val titleView: TextView by bind(R.id.survival_title_text)
    private val infoButton: CircularButton by bind(R.id.button_info)
    private val attemptsLabel: TextView by bind(R.id.survival_ranking_attempts_label)
    private val attemptsCountDownSeparator: View by bind(R.id.attempts_container_separator)
    private val attemptsCountDownLabel: TextView by bind(R.id.attempts_container_countdown)
    private val attemptsContainer: View by bind(R.id.survival_ranking_attempts_container)
    private val creditsBar: InventoryItemView by bind(R.id.credits_inventory_item)
    private val rightAnswersBar: InventoryItemView by bind(R.id.right_answers_inventory_item)

    /**
     * Lazy, so the alert and its requireContext call happen only on the first loading emission,
     * which comes after the fragment is attached.
     */
    private val loadingAlert by lazy { createLoadingAlert(requireContext()) }

    /**
     * First read in onViewCreated; the provider is scoped to this fragment, and its factory gets
     * the from-start flag from the arguments.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InProgressViewModelFactory(requireActivity(), sessionConfiguration(), isFromStart())
        ).get(InProgressViewModel::class.java)
    }

    /**
     * Tracks the info event before navigating; both calls need an attached activity, because
     * requireActivity throws otherwise.
     */
    fun openInfo() {
        Factory.createAnalytics(requireActivity()).trackInfo()
        Navigation.goToInfoFrom(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_survival_ranking_in_progress_v2, container, false)

    /**
     * Re-enables play when returning from another screen, because onJoinClicked leaves it
     * disabled.
     */
    override fun onResume() {
        super.onResume()
        enableButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playButton.setOnClickListener { onJoinClicked() }
        bindClickListeners()
        applyLanguageLogo()
        // Observers are registered before requestRater is called, so a showRater value it
        // publishes has a handler.
        onChange(viewModel.joinGameError) { onJoinGameError()  }
        onChange(viewModel.unexpectedError) { onUnexpectedError(it) }
        onChange(viewModel.noRankingError) { onNoRankingError(it) }
        onChange(viewModel.attemptsError) { onAttemptsError(it) }
        onChange(viewModel.timeoutError) { onTimeoutError(it) }
        onChange(viewModel.attemptsPopUp) { onAttemptsPopUp(it) }
        onChange(viewModel.credits) { onCreditsChanged(it) }
        onChange(viewModel.gameJoinSuccess) { onGameJoinSuccess(it) }
        onChange(viewModel.loadingIsVisible) { onLoadingVisibilityChanged(it) }
        onChange(viewModel.tierRewards) { onTierRewardsChanged(it) }
        onChange(viewModel.players) { onPlayersChanged(it) }
        onChange(viewModel.timer) { onTimerChanged(it) }
        onChange(viewModel.timeUp) { onTimeUp(it) }
        onChange(viewModel.attemptsAmount) { onAttemptsAmountChanged(it) }
        onChange(viewModel.attemptsTimer) { onAttemptsTimerChanged(it) }
        onChange(viewModel.attemptsTimeUp) { onAttemptsTimeUp(it) }
        onChange(viewModel.needRefreshView) { onNeedRefreshView(it) }
        onChange(viewModel.joinGameButtonVisible) { onJoinButtonVisibleChanged(it) }
        onChange(viewModel.attemptsNoAvailable) { onAttemptsNoAvailable(it) }
        onChange(viewModel.showMiniShop) { onShowMiniShopChanged(it)}
        onChange(viewModel.rightAnswers) { onRightAnswersChanged(it)}
        onChange(viewModel.attemptsTimerVisible) { onAttemptsTimerVisibleChanged(it)}
        onChange(viewModel.showRater) { onShowRaterRequested(it)}
        viewModel.requestRater()
    }

    // For these languages the logo image is shown instead of the title text
    private fun applyLanguageLogo() {
        // Only the two-letter language code of the default locale is compared, so es-AR matches
        // "es"; any other language leaves both views as the layout defines them.
        when (Locale.getDefault().language) {
            "pt", "es", "en" -> {
                logoImage.visibility = View.VISIBLE
                titleView.visibility = View.GONE
            }
        }
    }

    private fun bindClickListeners() {
        renewAttemptsButton.setOnClickListener {
            onRenewAttemptsClicked()
        }

        closeButton.setOnClickListener {
            onBackClicked()
        }

        infoButton.setOnClickListener {
            onInfoClicked()
        }

        creditsBar.setOnClickListener {
            onRenewMiniShopClicked()
        }

        rightAnswersBar.setOnClickListener {
            onRightAnswersShopClicked()
        }
    }

    /**
     * The cast is unchecked, so this requires the host to be a LobbyActivity, unlike
     * openRightAnswersMiniShop, which uses as?.
     */
    private fun showRenewAttemptsMiniShop() {
        Factory.createAnalytics(requireActivity())
            .trackShowMiniShop(SurvivalAnalytics.MinishopPlacement.RENEW_ATTEMPTS)
        (activity as LobbyActivity).showCreditsMiniShop()
    }

    /**
     * With no attempts left, play is hidden and the credits bar and renew button appear; a price
     * amount of 50 puts "50" on the button.
     */
    private fun onAttemptsNoAvailable(it: Price) {
        playButton.visibility = View.GONE
        creditsBar.visibility = View.VISIBLE
        renewAttemptsButton.visibility = View.VISIBLE
        renewAttemptsButton.setText(it.amount.toString())
    }

    /**
     * Every emission shows the play button; the Boolean is not read.
     */
    private fun onJoinButtonVisibleChanged(it: Boolean) {
        playButton.visibility = View.VISIBLE
    }

    /**
     * A refresh is done by navigating back to the lobby.
     */
    private fun onNeedRefreshView(it: Boolean) {
        goToLobby()
    }

    private fun onAttemptsTimeUp(it: Boolean) {
        goToLobby()
    }

    /**
     * Puts the mm:ss text from formatPeriod into the next_in string, e.g. "03:07".
     */
    private fun onAttemptsTimerChanged(it: Period) {
        attemptsContainer.visibility = View.VISIBLE
        attemptsCountDownLabel.text =
            resources.getString(com.drabenex.preguntados.resources.R.string.next_in, formatPeriod(it))
    }

    /**
     * The label shows the available count, while the renew button text uses maxAttempts.
     */
    private fun onAttemptsAmountChanged(it: Attempts) {
        attemptsContainer.visibility = View.VISIBLE
        attemptsLabel.text =
            "${resources.getString(com.drabenex.preguntados.resources.R.string.survival_ranking_attempts)}: ${it.availableAttempts}"
        renewAttemptsButton.setStartText(
            resources.getString(com.drabenex.preguntados.resources.R.string.survival_ranking_renew_attempts, it.maxAttempts)
        )
    }

    /**
     * Joins the minute and second parts of the period, each padded to two digits: parts 3 and 7
     * give "03:07". A part over 99 keeps all its digits.
     */
    private fun formatPeriod(it: Period): CharSequence {
        return "${formatTwoDigits(it.onlyMinutes().toInt())}:${formatTwoDigits(it.onlySeconds().toInt())}"
    }

    private fun onTimeUp(it: Boolean) {
        goToLobby()
    }

    /**
     * The clock receives the whole period converted to seconds.
     */
    private fun onTimerChanged(it: Period) {
        countDown.setRemainingSeconds(it.asSeconds())
    }

    private fun onPlayersChanged(it: RankingPlayersViewData) {
        // Passes the session's player id along with the positions.
        rankingView.bind(it.positions, sessionConfiguration().getPlayerId())
    }

    private fun onTierRewardsChanged(it: TierRewards) {
        tiersHeader.show(it)
    }

    /**
     * Even a first value of false creates the lazy alert before dismissing it.
     */
    private fun onLoadingVisibilityChanged(it: Boolean) {
        when {
            it -> loadingAlert.show()
            else -> loadingAlert.dismiss()
        }
    }

    /**
     * The value is ignored; any emission opens the game screen.
     */
    private fun onGameJoinSuccess(it: Boolean) {
        goToGameActivity()
    }

    private fun onCreditsChanged(it: Long) {
        updateCredits(it)
    }

    /**
     * Inside the dismiss lambda, it is the listener's AttemptsStatus, not the Attempts parameter,
     * so onRenewAttemptsDismissed gets the dialog's outcome.
     */
    private fun onAttemptsPopUp(it: Attempts) {
        val dialog = RenewAttemptsDialogFragment.newInstance().apply {
            onDismissListener = { onRenewAttemptsDismissed(it) }
        }

        dialog.show(requireActivity().supportFragmentManager, "survival_renew_attempts_dialog_fragment")
    }

    /**
     * Re-enables play before showing the error, whereas onAttemptsError leaves the button state
     * unchanged.
     */
    private fun onTimeoutError(it: GameErrorHandler.GameErrorData) {
        enableButtons()
        createErrorDialog(it).show()
    }

    private fun onAttemptsError(it: GameErrorHandler.GameErrorData) {
        createErrorDialog(it).show()
    }

    private fun onRightAnswersChanged(it: Long) {
        rightAnswersBar.visibility = View.VISIBLE
        rightAnswersBar.displayText(it.toString())
    }

    private fun onAttemptsTimerVisibleChanged(it: Boolean) {
        when (it) {
            true -> {
                attemptsCountDownSeparator.visibility = View.VISIBLE
                attemptsCountDownLabel.visibility = View.VISIBLE
            }
            false -> {
                attemptsCountDownLabel.visibility = View.GONE
                attemptsCountDownSeparator.visibility = View.GONE
            }
        }
    }

    /**
     * A RENEWED status reloads the lobby; play is re-enabled for every status.
     */
    private fun onRenewAttemptsDismissed(status: AttemptsStatus) {
        if (status == AttemptsStatus.RENEWED)
            goToLobby()

        playButton.isEnabled = true
    }

    private fun onRenewAttemptsClicked() {
        viewModel.renewAttempts()
    }

    private fun onNoRankingError(it: GameErrorHandler.GameErrorData) {
        enableButtons()
        createErrorDialog(it).show()
    }

    /**
     * Disabling stops repeated joins until an error, the renew dialog closing, or onResume turns
     * it back on.
     */
    private fun onJoinClicked() {
        playButton.isEnabled = false
        viewModel.joinGame()
    }

    /**
     * Unexpected errors are not shown in a dialog: after a long toast the user leaves the feature
     * entirely.
     */
    private fun onUnexpectedError(it: GameErrorHandler.GameErrorData) {
        Toast.makeText(
            activity,
            getString(com.drabenex.preguntados.resources.R.string.unknown_error),
            Toast.LENGTH_LONG
        ).show()
        leaveFeature()
    }

    private fun onInfoClicked() {
        openInfo()
    }

    /**
     * Does nothing when the fragment is detached.
     */
    private fun leaveFeature() {
        activity?.let { Navigation.leaveFeature(it) }
    }

    private fun onBackClicked() {
        leaveFeature()
    }

    /**
     * The message joins the connection error text with the code, so code 500 ends in "...: 500".
     * The positive button does nothing beyond closing the dialog, and setCancelable(false) blocks
     * back and outside taps.
     */
    private fun createErrorDialog(it: GameErrorHandler.GameErrorData): Dialog =
        AlertDialogBuilder(requireActivity())
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage(
                getString(com.drabenex.preguntados.resources.R.string.survival_error_connection)
                        + " ${getString(com.drabenex.preguntados.resources.R.string.code)}: ${it.code}"
            )
            .withPositiveButton { }
            .create().apply { setCancelable(false) }


    /**
     * Only the play button is ever disabled, so it is the only one re-enabled.
     */
    private fun enableButtons() {
        playButton.isEnabled = true
    }

    /**
     * Pattern "00" pads single digits, so 5 becomes "05".
     */
    private fun formatTwoDigits(i: Int): String = DecimalFormat("00").format(i)

    /**
     * Null arguments or a missing key yield false.
     */
    fun isFromStart() = arguments?.getBoolean(FROM_START_KEY) ?: false

    fun goToGameActivity() {
        Navigation.goToGameActivityFrom(requireActivity())
    }

    fun goToLobby() {
        activity?.let { Navigation.goToLobbyFrom(it) }
    }


    /**
     * Shows the raw balance with no grouping, e.g. 12000 as "12000".
     */
    fun updateCredits(it: Long) {
        creditsBar.displayText(it.toString())
    }


    fun onRightAnswersShopClicked() {
        openRightAnswersMiniShop()
    }

    /**
     * Analytics are tracked only when attached, and as? makes the mini shop call a no-op when the
     * host is not a LobbyActivity.
     */
    fun openRightAnswersMiniShop() {
        activity?.let { Factory.createAnalytics(it).trackShowMiniShopRARanking() }
        (activity as? LobbyActivity)?.showRightAnswersMiniShop()
    }

    /**
     * Any emission opens the renew mini shop, the same as tapping the credits bar.
     */
    fun onShowMiniShopChanged(it: Boolean) {
        showRenewAttemptsMiniShop()
    }

    fun onRenewMiniShopClicked() {
        showRenewAttemptsMiniShop()
    }

    fun onShowRaterRequested(it: Boolean) {
        showRater()
    }

    /**
     * The rater is built from the application context but shown on the activity itself.
     */
    fun showRater() {
        activity?.let {
            Factory.createRater(it.applicationContext).show(it)
        }
    }

    /**
     * Unlike the other error handlers, a join error only re-enables play and shows no dialog.
     */
    fun onJoinGameError() {
        enableButtons()
    }
}
