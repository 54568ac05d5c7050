/*
 * Shows the attempts widget: a remaining-attempts label, an optional countdown, and either a play
 * button or a renew button with a price. Every part is driven by observers on an
 * AttemptsViewModel. Referral, pop-up and bounce flags, background and text colors are read lazily
 * from fragment arguments. An AdVideoSpace is created for each view under an id that is kept
 * across recreation, and the same id goes to the renew dialog. A shop pop-up request from the view
 * model opens a RenewAttemptsDialogFragment, whose close status feeds back through handleStatus.
 */
package com.drabenex.preguntados.attempts.presentation.button

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.attempts.R
import com.drabenex.preguntados.attempts.infrastructure.di.DI
import com.drabenex.preguntados.attempts.presentation.AttemptsStatus
import com.drabenex.preguntados.attempts.presentation.ads.AdVideoSpace
import com.drabenex.preguntados.attempts.presentation.renew.RenewAttemptsDialogFragment
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.time.period.Period
import kotlin.random.Random
import java.text.DecimalFormat

class AttemptsFragment : Fragment(R.layout.layout_attempts_button) {

    private val playNowButton by bind<TextButton>(R.id.play_button)
    private val renewButton by bind<CurrencyButton>(R.id.renew_button)
    private val availableAttemptsTextView by bind<TextView>(R.id.attempts_label)
    private val countdownTextView by bind<TextView>(R.id.attempts_container_countdown)
    private val timerSeparatorLine by bind<View>(R.id.attempts_container_separator)
    private val container by bind<View>(R.id.attempts_container)

    private val viewModel by lazy { createViewModel() }

    private val referral: String by lazy { readReferral() }
    private val mustShowPopUp: Boolean by lazy { readMustShowPopUp() }
    private val mustShowBounce: Boolean by lazy { readMustShowBounce() }
    private val backgroundRes: Int by lazy { readBackgroundRes() }
    private val attemptsTextColorRes: Int by lazy { readAttemptsTextColor() }
    private val countdownTextColorRes: Int by lazy { readCountdownTextColor() }

    /**
     * This random id is the repository key for this fragment's ad loader. onCreate restores the
     * saved value, so the ad space and the renew dialog keep receiving the same id after
     * recreation.
     */
    private var adSpaceId = Random.nextInt()

    private var adSpace: AdVideoSpace? = null

    private var attemptsPopUpDialog: RenewAttemptsDialogFragment? = null

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view. It disposes the ad space
        // and removes its repository entry.
        adSpace?.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the freshly drawn random id if the bundle lacks the key.
        savedInstanceState?.let { adSpaceId = it.getInt(AD_SPACE_ID_KEY, adSpaceId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(AD_SPACE_ID_KEY, adSpaceId)
    }

    override fun onResume() {
        super.onResume()
        // Play is re-enabled on every resume, even if the playButtonEnabled observer turned it off
        // earlier.
        playNowButton.isEnabled = true
        viewModel.onResumedView()
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdSpace()

        container.setBackgroundResource(backgroundRes)

        playNowButton.setOnClickListener {
            SoundsModule.Sounds.play(com.drabenex.preguntados.resources.R.raw.sfx_oponentealeatorio)
            viewModel.playNow()
        }

        renewButton.setOnClickListener { viewModel.renewAttempts() }

        onChange(viewModel.availableAttempts, this::showAttemptsLabel)

        // The no-attempts state writes a literal 0 and does not read the observed value.
        onChange(viewModel.noAttempts) {
            availableAttemptsTextView.text =
                    "${resources.getString(com.drabenex.preguntados.resources.R.string.topics_attempts_label)} 0"
        }

        onChange(viewModel.timer) { period ->
            timerSeparatorLine.visibility = View.VISIBLE
            countdownTextView.visibility = View.VISIBLE

            // The period must be non-null here. Minutes and seconds are each padded to two digits,
            // so 5 minutes 7 seconds shows 05:07.
            countdownTextView.text = resources.getString(
                com.drabenex.preguntados.resources.R.string.next_in,
                formatPeriod(period!!)
            )
        }

        // This observer and the next each show one button and hide the other. The last one to fire
        // decides which button is visible.
        onChange(viewModel.playButtonVisible) {
            playNowButton.visibility = View.VISIBLE
            renewButton.visibility = View.GONE
        }

        onChange(viewModel.renewButtonVisible) { totalAttempts ->
            playNowButton.visibility = View.GONE
            renewButton.visibility = View.VISIBLE
            renewButton.startText =
                    getString(
                        com.drabenex.preguntados.resources.R.string.survival_ranking_renew_attempts,
                        totalAttempts.totalAttempts
                    )
            // The button text is the raw price amount, while startText carries the formatted
            // attempts count.
            renewButton.text = totalAttempts.price.amount.toString()
        }

        onChange(viewModel.shopPopUp) {
            // The dialog is stored so it can be found again, and its close callback is already
            // passed in through the builder.
            attemptsPopUpDialog = createPopUpDialog()
            attemptsPopUpDialog!!.show(requireActivity().supportFragmentManager, ATTEMPTS_DIALOG_TAG)
        }

        onChange(viewModel.playButtonEnabled) { enabled ->
            if (enabled) {
                playNowButton.isEnabled = true
                renewButton.isEnabled = true
            } else {
                // Disabling also stops the play button bounce; enabling does not restart it.
                playNowButton.isEnabled = false
                playNowButton.hideBounce()
                renewButton.isEnabled = false
            }
        }

        val fragmentManager = requireActivity().supportFragmentManager
        // After recreation, the existing dialog is looked up by tag in the activity's fragment
        // manager and its onClose is pointed at this fragment's handler. If no dialog or a
        // different type is found, the safe cast yields null and nothing is set.
        if (savedInstanceState != null) {
            attemptsPopUpDialog = fragmentManager.findFragmentByTag(ATTEMPTS_DIALOG_TAG)
                    as? RenewAttemptsDialogFragment

            attemptsPopUpDialog?.onClose = { status: AttemptsStatus ->
                handlePopUpClose(
                    status
                )
            }
        }

        applyTextColors()
        // The bounce runs once per view creation, and only when the MUST_SHOW_BOUNCE argument is
        // true.
        showBounceIfNeeded()
    }

    private fun initAdSpace() {
        // An ad space is created only when the DI module has full dependencies. Any previous ad
        // space is destroyed first, because destroying removes the repository entry for adSpaceId,
        // and the new AdVideoSpace then registers itself under that same id.
        val dependencies =
            DI.getModule(requireContext().applicationContext, referral).fullDependencies

        dependencies?.let {
            adSpace?.destroy()
            adSpace = AdVideoSpace(adSpaceId, requireActivity(), it.adSpaceName, it.placementReward)
        }
    }

    private fun applyTextColors() {
        this.availableAttemptsTextView.setTextColor(ContextCompat.getColor(requireContext(), attemptsTextColorRes))
        this.countdownTextView.setTextColor(ContextCompat.getColor(requireContext(), countdownTextColorRes))
    }

    private fun showBounceIfNeeded() {
        if (mustShowBounce) {
            playNowButton.showBounce()
        }
    }

    private fun handlePopUpClose(status: AttemptsStatus) {
        handleStatus(status)
    }

    private fun handleStatus(status: AttemptsStatus) {
        // Only a RENEWED status informs the view model, but every close re-enables the play
        // button.
        if (status == AttemptsStatus.RENEWED) {
            viewModel.attemptsRenewed()
        }

        playNowButton.isEnabled = true
    }

    private fun showAttemptsLabel(integer: Int?) {
        availableAttemptsTextView.text =
            "${resources.getString(com.drabenex.preguntados.resources.R.string.topics_attempts_label)} $integer"
    }

    private fun createPopUpDialog(): RenewAttemptsDialogFragment {
        return RenewAttemptsDialogFragment.Builder()
                .build(referral, adSpaceId, { handleDialogClose(it) })
    }

    private fun handleDialogClose(status: AttemptsStatus) {
        handleStatus(status)
    }

    private fun formatTwoDigits(number: Int): String {
        // The "00" pattern pads to at least two digits: 7 becomes 07, and values above 99 keep all
        // their digits.
        return DecimalFormat("00").format(number)
    }

    private fun formatPeriod(period: Period): CharSequence {
        return formatTwoDigits(period.onlyMinutes().toInt()) +
                ":" +
                formatTwoDigits(period.onlySeconds().toInt())
    }

    /**
     * The factory takes referral and mustShowPopUp, so the first access to viewModel triggers
     * those argument reads. ViewModelProvider hands back the same view model across configuration
     * changes.
     */
    private fun createViewModel(): AttemptsViewModel =
        ViewModelProvider(
            this,
            AttemptsViewModelFactory(
                requireActivity().applicationContext,
                referral,
                mustShowPopUp
            )
        ).get(AttemptsViewModel::class.java)

    private fun readReferral(): String = arguments?.getString("REFERRAL") ?: ""
    /**
     * Bundle getters return false or 0 for a missing key. The true pop-up default therefore
     * applies only when there are no arguments at all.
     */
    private fun readMustShowPopUp(): Boolean = arguments?.getBoolean("MUST_SHOW_POP_UP") ?: true
    private fun readMustShowBounce(): Boolean = arguments?.getBoolean("MUST_SHOW_BOUNCE") ?: false
    /**
     * A present bundle without this key gives 0, and setBackgroundResource(0) removes the
     * background instead of making it transparent.
     */
    private fun readBackgroundRes(): Int =
        arguments?.getInt("BACKGROUND_RESOURCE") ?: android.R.color.transparent

    /**
     * Unlike the background, the fallback color also applies when the key is missing: color 0
     * cannot be loaded.
     */
    private fun readAttemptsTextColor(): Int =
        arguments?.getInt("ATTEMPTS_TEXT_COLOR", R.color.countdown_text) ?: R.color.countdown_text

    private fun readCountdownTextColor(): Int =
        arguments?.getInt("COUNTDOWN_TEXT_COLOR", R.color.countdown_text) ?: R.color.countdown_text

    companion object {

        const val ATTEMPTS_DIALOG_TAG = "attempts_dialog_fragment"

        private const val AD_SPACE_ID_KEY = "AD_SPACE_ID"
    }
}
