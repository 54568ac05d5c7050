/*
 * Runs the ladder summary screen. It builds a SummaryViewModel from LadderModule dependencies and
 * watches its values to update the progress, clock and chest-count views. Each progress update
 * runs as one Rx chain: the score and progress animation, then the info popup check, then the
 * notification badge on the play view, and last the pending milestone reward. onViewCreated wires
 * all listeners and observers, so every requireView() lookup assumes the view exists.
 * Subscriptions go into a single CompositeDisposable that is disposed in onDestroy.
 */
package com.drabenex.preguntados.ladder.presentation.summary.singlefeature

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.ladder.core.domain.model.LadderError
import com.drabenex.preguntados.ladder.core.domain.model.Reward
import com.drabenex.preguntados.ladder.core.domain.model.Rewards
import com.drabenex.preguntados.ladder.core.service.InfoPopupService
import com.drabenex.preguntados.ladder.infrastructure.AudioPlayer
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule
import com.drabenex.preguntados.ladder.presentation.features.PlayElreRioView
import com.drabenex.preguntados.ladder.presentation.progress.CharacterView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressDigestView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel
import com.drabenex.preguntados.lastcheck.core.LastCheck
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.aqua.InfoButton
import com.drabenex.preguntados.widgets.design.red.CloseButton
import com.drabenex.preguntados.widgets.design.time.ClockView
import com.drabenex.preguntados.widgets.extensions.setOnClickListenerWithThrottle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class SummaryFragment : Fragment(R.layout.fragment_summary_single_feature) {

    /**
     * Created lazily on first access because requireContext() needs the fragment attached.
     * ViewModelProviders.of(this, ...) scopes the instance to this fragment, so it is reused
     * across configuration changes instead of rebuilt.
     */
    private val viewModel: SummaryViewModel by lazy {
        val getSummaryUseCase = LadderModule.INSTANCE.provideGetSummary(requireContext())
        val countdownTimer = LadderModule.INSTANCE.provideCountdownTimer()
        val elreRioNotificationServices = LadderModule.INSTANCE.provideElreRioNotificationService(requireContext())
        val milestoneCollectionNotifier = LadderModule.INSTANCE.provideMilestoneCollectedNotifier()

        val summaryViewModelFactory = SummaryViewModelFactory(
            getSummaryUseCase,
            countdownTimer,
            elreRioNotificationServices,
            milestoneCollectionNotifier
        )

        return@lazy ViewModelProviders.of(this, summaryViewModelFactory)[SummaryViewModel::class.java]
    }

    private val audioPlayer: AudioPlayer by lazy { AudioPlayer(requireContext()) }
    private val eventBus: EventBus by lazy { EventBusModule.getEventBus() }
    private val analyticsTracker by lazy { LadderModule.INSTANCE.provideLadderAnalytics(requireContext()) }
    private val badgeLastCheck: LastCheck by lazy { LadderModule.INSTANCE.provideBadgeLastCheckService(requireContext()) }
    private val infoPopupService: InfoPopupService by lazy { LadderModule.INSTANCE.provideInfoPopupService(requireContext()) }
    /**
     * Collects every Rx subscription this fragment starts. It is disposed only in onDestroy, so
     * chains can outlive the view.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Closing plays the close sound and then finishes the whole host activity rather than popping
     * this destination.
     */
    private fun setupCloseButton() {
        requireView().requireViewById<CloseButton>(R.id.summaryCloseButton).setOnClickListenerWithThrottle {
            audioPlayer.playClose()
            finishScreen()
        }
    }

    private fun setupInfoButton() {
        requireView().requireViewById<InfoButton>(R.id.summaryInfoButton).setOnClickListenerWithThrottle {
            navigateToInfoDialog()
        }
    }

    /**
     * The fragment does not navigate on play. It logs the "pic_duel" click and posts
     * "OPEN_PIC_DUEL" on the event bus for another component to act on.
     */
    private fun setupPlayElreRio() {
        requireView().requireViewById<PlayElreRioView>(R.id.summaryPlayElreRio).setOnPlayClickListener {
            analyticsTracker.trackClickPlay("pic_duel")
            eventBus.notify(EventBusEvent("OPEN_PIC_DUEL"))
        }
    }

    /**
     * The message joins the unknown-error text, the code label and the error's numeric code. The
     * positive button runs the given callback.
     */
    private fun createErrorDialog(e: LadderError, onPositiveButtonAction: () -> Unit): Dialog {
        return AlertDialogBuilder(requireContext()).withTitle(getString(R.string.error))
            .withMessage(
                getString(R.string.unknown_error) + " "
                        + getString(R.string.code) + ": " + e.code
            )
            .withPositiveButton { onPositiveButtonAction() }
            .create()
    }

    /**
     * Completable.defer delays all view work until subscription, so callers can chain this safely.
     * When onlyScoreAnimation is true, the result is just setProgress's Completable after the
     * score is set. Otherwise the steps run in order: set the score, slide the character in, pause
     * its animation, wait 200 ms on the main thread, animate progress, then bounce in the play
     * view. The Completables passed to andThen are built when the chain is assembled at
     * subscription.
     */
    fun createProgressUpdateCompletable(progress: ProgressViewModel, onlyScoreAnimation: Boolean): Completable {
        return Completable.defer {
            if (onlyScoreAnimation) {
                requireView().requireViewById<ProgressDigestView>(R.id.summaryProgressDigest).setScore(progress.score)
                requireView().requireViewById<ProgressView>(R.id.summaryProgress).setProgress(progress)
            } else {
                requireView().requireViewById<ProgressDigestView>(R.id.summaryProgressDigest).setScore(progress.score)

                requireView().requireViewById<ProgressView>(R.id.summaryProgress).slideInCharacter()
                    .andThen(Completable.fromAction {
                        requireView().requireViewById<CharacterView>(R.id.progressCharacter)
                            .pauseAnimation()
                    })
                    .delay(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(
                        requireView().requireViewById<ProgressView>(R.id.summaryProgress).setProgress(progress)
                    )
                    .andThen(
                        requireView().requireViewById<PlayElreRioView>(R.id.summaryPlayElreRio).playBounceIn()
                    )
            }
        }
    }

    private fun finishScreen() {
        requireActivity().finish()
    }

    /**
     * On a true error value it shows a dialog whose button finishes the activity. A false value
     * does nothing.
     */
    private fun observeSummaryError() {
        onChange(viewModel.isASummaryError()) { hasAnError ->
            if (hasAnError) {
                createErrorDialog(LadderError.getSummaryFailed) { finishScreen() }.show()
            }
        }
    }

    /**
     * Reads the notification flag when subscribed, not when created. A null value leaves the play
     * view's notification untouched.
     */
    fun createElreRioNotificationCompletable(): Completable {
        return Completable.fromAction {
            viewModel.hasElreRioNotification.value?.let {
                if (it) {
                    requireView().requireViewById<PlayElreRioView>(R.id.summaryPlayElreRio).showNotification()
                } else {
                    requireView().requireViewById<PlayElreRioView>(R.id.summaryPlayElreRio).hideNotification()
                }
            }
        }
    }

    /**
     * The order of each update is fixed: progress animation, info popup check, notification badge,
     * then pending milestone. Both the popup and the milestone steps may navigate. Each chain is
     * added to subscriptions, so several updates can run at once.
     */
    private fun observeProgressUpdates() {
        onChange(viewModel.progressUpdate) {
            createProgressUpdateCompletable(it.progress, it.onlyScoreAnimation)
                .doOnComplete {
                    showInfoPopupIfNeeded()
                }
                .andThen(createElreRioNotificationCompletable())
                .doOnComplete {
                    showPendingMilestoneReward()
                }
                .subscribe()
                .addTo(subscriptions)
        }
    }

    private fun observeRemainingTime() {
        onChange(viewModel.remainingLadderTime) {
            // The remaining ladder time is converted to whole seconds for the clock.
            requireView().requireViewById<ClockView>(R.id.summaryRemainingTime)
                .setRemainingSeconds(it.toSeconds())
        }
    }

    private fun observeRewardCount() {
        onChange(viewModel.rewardCount) {
            // Shows the collected chest count against the maximum.
            requireView().requireViewById<ProgressDigestView>(R.id.summaryProgressDigest)
                .setChestsAmounts(it.collectedRewards, it.maximumRewards)
        }
    }

    /**
     * Wraps the list in Rewards so it can travel as a single navigation argument.
     */
    private fun navigateToCollectMilestoneReward(rewards: List<Reward>) {
        findNavController().navigate(
            SummaryFragmentDirections.actionSummaryFragmentToCollectMilestoneReward(Rewards(rewards))
        )
    }

    private fun navigateToInfoDialog() {
        findNavController().navigate(SummaryFragmentDirections.actionSummaryFragmentToInfoDialogFragment())
    }

    /**
     * Without a pending milestone, nothing happens. The analytics event is sent only when
     * playerScore is non-null and is truncated by toInt(), but navigation to collect the rewards
     * happens either way.
     */
    fun showPendingMilestoneReward() {
        viewModel.pendingToCollectMilestone.value?.let {
            viewModel.playerScore?.let { score ->
                analyticsTracker.trackShowMilestoneReward(
                    it.id,
                    score.toInt()
                )
            }
            navigateToCollectMilestoneReward(it.rewards)
        }
    }

    fun showInfoPopupIfNeeded() {
        // The popup service decides whether the info dialog opens after the progress animation.
        if (!infoPopupService.shouldShowPopup())
            return
        navigateToInfoDialog()
    }

    /**
     * Disposing here cancels any running progress or notification chains when the fragment itself
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first time the summary is shown.
        viewModel.onSummaryVisible()
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, the progress view may reset any manual scroll the player
        // made.
        requireView().requireViewById<ProgressView>(R.id.summaryProgress).resetManualScrollingIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCloseButton()
        setupPlayElreRio()
        setupInfoButton()
        observeSummaryError()
        observeProgressUpdates()
        observeRewardCount()
        observeRemainingTime()
        // Records the current moment as the badge's last check whenever the view is created.
        badgeLastCheck.updateToNow()

        // Applies the current notification state once at startup, independently of progress-update
        // chains.
        createElreRioNotificationCompletable().subscribe().addTo(subscriptions)
    }
}
