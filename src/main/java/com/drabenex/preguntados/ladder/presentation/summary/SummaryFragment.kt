/*
 * Drives the ladder summary screen: it builds a SummaryViewModel from services provided by
 * LadderModule, wires the close, info and play buttons, and registers callbacks against the view
 * lifecycle for the view model's error, progress, reward count and remaining time values. Each
 * progress update runs one chained Completable: set the score and animate the progress, then
 * possibly open the info dialog, then refresh the play button's notification, then track and open
 * a pending milestone reward. All Rx subscriptions are collected in one CompositeDisposable that
 * is disposed in onDestroy.
 */
package com.drabenex.preguntados.ladder.presentation.summary

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.ladder.core.domain.model.LadderError
import com.drabenex.preguntados.ladder.core.domain.model.Reward
import com.drabenex.preguntados.ladder.core.domain.model.Rewards
import com.drabenex.preguntados.ladder.infrastructure.AudioPlayer
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule
import com.drabenex.preguntados.ladder.infrastructure.di.SummaryViewModelFactory
import com.drabenex.preguntados.ladder.presentation.progress.CharacterView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel
import com.drabenex.preguntados.ladder.presentation.viewmodel.SummaryViewModel
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.fragment_summary.*

import java.util.concurrent.TimeUnit

class SummaryFragment : Fragment(R.layout.fragment_summary) {

    /**
     * Created on first access, which happens in onViewCreated, so requireContext() is already
     * valid; the factory receives the summary loader, countdown timer, notification service and
     * milestone notifier from LadderModule.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, SummaryViewModelFactory(
            LadderModule.INSTANCE.provideGetSummary(requireContext()),
            LadderModule.INSTANCE.provideCountdownTimer(),
            LadderModule.INSTANCE.provideElreRioNotificationService(requireContext()),
            LadderModule.INSTANCE.provideMilestoneCollectedNotifier()
        )).get(SummaryViewModel::class.java)
    }

    private val audioPlayer by lazy { AudioPlayer(requireContext()) }
    private val eventBus by lazy { EventBusModule.eventBus }
    private val analyticsTracker by lazy { LadderModule.INSTANCE.provideLadderAnalytics(requireContext()) }
    private val badgeLastCheck by lazy { LadderModule.INSTANCE.provideBadgeLastCheckService(requireContext()) }
    private val infoPopupService by lazy { LadderModule.INSTANCE.provideInfoPopupService(requireContext()) }

    /**
     * Every subscription started here is added to this container; once disposed in onDestroy,
     * RxJava disposes anything added to it afterwards right away.
     */
    private val subscriptions = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()

        subscriptions.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the view model is told each time the screen
        // becomes visible again.
        viewModel.onSummaryVisible()
    }

    override fun onStart() {
        super.onStart()

        summaryProgress.resetManualScrollingIfNecessary()
    }

    /**
     * Buttons and observers are wired before the badge timestamp is updated and before the first
     * notification refresh runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCloseButton()
        setupPlayElreRio()
        setupInfoButton()
        observeSummaryError()
        observeProgressUpdate()
        observeRewardCount()
        observeRemainingTime()
        badgeLastCheck.updateToNow()
        // Subscribing with no scheduler runs the action at once on the main thread, so the
        // notification reflects the view model's value at view creation; a null value leaves the
        // button unchanged.
        createElreRioNotificationUpdate().subscribe().addTo(subscriptions)
    }

    private fun setupPlayElreRio() {
        summaryPlayElreRio.setOnPlayClickListener {
            analyticsTracker.trackClickPlay("pic_duel")
            eventBus.notify(EventBusEvent("OPEN_PIC_DUEL"))
        }
    }

    private fun setupCloseButton() {
        summaryCloseButton.setOnClickListener {
            audioPlayer.playClose()
            finishActivity()
        }
    }

    /**
     * Not private, and also passed as the positive action of the error dialog, so a failed summary
     * closes the whole activity.
     */
    fun finishActivity() {
        requireActivity().finish()
    }

    private fun setupInfoButton() {
        summaryInfoButton.setOnClickListener { navigateToInfoDialog() }
    }

    private fun observeProgressUpdate() {
        viewLifecycleOwner.onChange(viewModel.getProgressUpdate()) {
            // Each later step starts only after the earlier one completes: animation, then info
            // popup check, then notification refresh, then milestone tracking and navigation.
            val subscription =
                createUpdateProgressCompletable(it.progress, it.onlyScoreAnimation)
                    .doOnComplete { showInfoPopupIfNeeded() }
                    .andThen(createElreRioNotificationUpdate())
                    .doOnComplete { trackMilestoneReward() }
                    .subscribe()
            subscription.addTo(subscriptions)
        }
    }

    private fun observeRemainingTime() {
        viewLifecycleOwner.onChange(viewModel.getRemainingLadderTime()) {
            summaryRemainingTime.setRemainingSeconds(it.toSeconds())
        }
    }

    private fun createElreRioNotificationUpdate(): Completable {
        return Completable.fromAction {
            // Reads the current value once when subscribed rather than observing it; null does
            // nothing, true shows and false hides the notification.
            viewModel.getHasElreRioNotification().value?.let { hasNotification ->
                if (hasNotification) {
                    summaryPlayElreRio.showNotification()
                } else {
                    summaryPlayElreRio.hideNotification()
                }
            }
        }
    }

    private fun observeRewardCount() {
        viewLifecycleOwner.onChange(viewModel.getRewardCount()) {
            summaryProgressDigest.setChestsAmounts(
                it.collectedRewards,
                it.maximumRewards
            )
        }
    }

    private fun observeSummaryError() {
        viewLifecycleOwner.onChange(viewModel.isASummaryError()) { isASummaryError ->
            if (isASummaryError) {
                // Only a true value opens the dialog; false is ignored.
                createErrorDialog(LadderError.getSummaryFailed) {
                    finishActivity()
                }.show()
            }
        }
    }

    private fun createUpdateProgressCompletable(model: ProgressViewModel, onlyScoreAnimation: Boolean): Completable {
        // Deferred so that the view calls run at subscription time, not when the Completable is
        // built. The score is set at once in both branches. With onlyScoreAnimation true only the
        // progress animates; otherwise the character slides in and its animation pauses, then
        // after 200 ms the progress animates and the play button bounces in.
        return Completable.defer {
            summaryProgressDigest.setScore(model.score)
            if (onlyScoreAnimation) {
                summaryProgress.setProgress(model)
            } else {
                summaryProgress.slideInCharacter()
                    .andThen(Completable.fromAction {
                        // Looks the character up by id each time; requireViewById throws if the
                        // layout has no such view.
                        requireView().requireViewById<CharacterView>(R.id.progressCharacter).pauseAnimation()
                    })
                    .delay(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(summaryProgress.setProgress(model))
                    .andThen(summaryPlayElreRio.playBounceIn())
            }
        }
    }

    private fun navigateToInfoDialog() {
        findNavController().navigate(SummaryFragmentDirections.actionSummaryFragmentToInfoDialogFragment())
    }

    private fun trackMilestoneReward() {
        // Nothing happens unless a milestone is pending; the analytics event needs a non-null
        // score, but navigation to the reward happens either way.
        viewModel.getPendingToCollectMilestone().value?.let { milestone ->
            viewModel.getPlayerScore()?.also { score ->
                analyticsTracker.trackShowMilestoneReward(milestone.id, score.toInt())
            }
            navigateToCollectMilestoneReward(milestone.rewards)
        }
    }

    private fun navigateToCollectMilestoneReward(list: List<Reward>) {
        findNavController()
            .navigate(SummaryFragmentDirections.actionSummaryFragmentToCollectMilestoneReward(Rewards(list)))
    }

    private fun showInfoPopupIfNeeded() {
        if (infoPopupService.shouldShowPopup()) {
            navigateToInfoDialog()
        }
    }

    private fun createErrorDialog(e: LadderError, onPositiveClick: () -> Unit): Dialog {
        val builder = AlertDialogBuilder(requireContext())
        // The message is the unknown-error text, a space, the code label, a colon and the error
        // code; for code 42 it reads "<unknown_error> <code>: 42".
        return builder.withTitle(getString(R.string.error))
            .withMessage(getString(R.string.unknown_error) + " " + getString(R.string.code) + ": " + e.code)
            .withPositiveButton { onPositiveClick() }
            .create()
    }
}
