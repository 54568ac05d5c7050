/*
 * Runs the ladder summary screen: it builds two view models from LadderModule, wires the close and
 * info buttons, and observes view-model LiveData to update the views. Each progress update becomes
 * an Rx chain that sets the score and progress, then may open the info popup, refreshes the
 * feature notification badge, and finally navigates to a pending milestone reward. Every Rx
 * subscription started here goes into one CompositeDisposable, which is disposed in onDestroy.
 * Error signals from either view model go through one flag-guarded dialog, so only one error
 * dialog is open at a time, and its positive button finishes the activity.
 */
package com.drabenex.preguntados.ladder.presentation.summary.multifeature

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.ladder.core.domain.model.LadderError
import com.drabenex.preguntados.ladder.core.domain.model.Reward
import com.drabenex.preguntados.ladder.core.domain.model.Rewards
import com.drabenex.preguntados.ladder.infrastructure.AudioPlayer
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule
import com.drabenex.preguntados.ladder.presentation.features.SupportedFeaturesView
import com.drabenex.preguntados.ladder.presentation.features.SupportedFeaturesViewModel
import com.drabenex.preguntados.ladder.presentation.features.SupportedFeaturesViewModelFactory
import com.drabenex.preguntados.ladder.presentation.progress.CharacterView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressDigestView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.aqua.InfoButton
import com.drabenex.preguntados.widgets.design.red.CloseButton
import com.drabenex.preguntados.widgets.design.time.ClockView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class SummaryFragment : Fragment(R.layout.fragment_summary_multi_feature) {

    /**
     * Lazy, so requireContext is only called on first access after attachment;
     * ViewModelProviders.of(this) scopes the instance to this fragment, so it survives
     * configuration changes.
     */
    private val summaryViewModel by lazy {
        ViewModelProviders.of(this, SummaryViewModelFactory(LadderModule.INSTANCE.provideGetSummary(
            requireContext()),
            LadderModule.INSTANCE.provideCountdownTimer(),
            LadderModule.INSTANCE.provideAvailableFeatureChangedService(requireContext()),
            LadderModule.INSTANCE.provideMilestoneCollectedNotifier()))
            .get(
                SummaryViewModel::class.java
            )
    }

    /**
     * Resolved on first access, in observeSupportedFeatures or observeShowError; it gets its own
     * countdown timer and analytics from LadderModule.
     */
    private val supportedFeaturesViewModel by lazy {
        ViewModelProviders.of(
            this,
            SupportedFeaturesViewModelFactory(
                LadderModule.INSTANCE.provideFeatureConfigurationProvider(),
                LadderModule.INSTANCE.provideGetSupportedFeatures(
                    requireContext()
                ),
                LadderModule.INSTANCE.provideCountdownTimer(),
                LadderModule.INSTANCE.provideLadderAnalytics(requireContext())
            )
        ).get(
            SupportedFeaturesViewModel::class.java
        )
    }

    private val audioPlayer by lazy { AudioPlayer(requireContext()) }

    private val analyticsTracker by lazy {
        LadderModule.INSTANCE.provideLadderAnalytics(
            requireContext()
        )
    }

    private val badgeLastCheck by lazy {
        LadderModule.INSTANCE.provideBadgeLastCheckService(
            requireContext()
        )
    }

    private val infoPopupService by lazy {
        LadderModule.INSTANCE.provideInfoPopupService(
            requireContext()
        )
    }

    /**
     * Disposed only in onDestroy, so chains added by view-scoped observers outlive a destroyed
     * view until the fragment itself is destroyed.
     */
    val subscriptions = CompositeDisposable()
    /**
     * Set by showErrorDialog and cleared by the dialog's dismiss listener, so repeated error
     * signals don't stack several dialogs.
     */
    private var isShowingErrorDialog: Boolean = false

    private fun setupCloseButton() {
        requireView().requireViewById<CloseButton>(R.id.summaryCloseButton)
            .setOnClickListener {
                // The close sound is started before the activity finishes.
                audioPlayer.playClose()
                closeScreen()
            }
    }

    private fun setupInfoButton() {
        requireView().requireViewById<InfoButton>(R.id.summaryInfoButton)
            .setOnClickListener { navigateToInfoDialog() }
    }

    /**
     * The message joins the localized unknown-error text, a localized code label and error.code.
     */
    private fun createErrorDialog(error: LadderError, onPositiveClick: () -> Unit): Dialog {
        return AlertDialogBuilder(requireContext())
            .withTitle(getString(R.string.error))
            .withMessage(
                getString(R.string.unknown_error) + " " + getString(
                    R.string.code
                ) + ": " + error.code
            )
            .withPositiveButton { onPositiveClick() }
            .create().apply {
                // Clearing on dismiss covers the positive button and any other dismissal, so a
                // later error can open a new dialog.
                setOnDismissListener { isShowingErrorDialog = false }
            }
    }


    fun createProgressUpdateCompletable(
        model: ProgressViewModel,
        onlyScoreAnimation: Boolean
    ): Completable {
        // Deferred, so the views are looked up at subscription time rather than when the chain is
        // built.
        return Completable.defer {
            // The score digest updates at once in both modes.
            requireView().requireViewById<ProgressDigestView>(R.id.summaryProgressDigest)
                .setScore(model.score)
            val summaryProgress = requireView().requireViewById<ProgressView>(R.id.summaryProgress)
            // Score-only updates skip the character entrance and animate progress directly.
            if (onlyScoreAnimation) {
                summaryProgress.setProgress(model)
            } else {
                // Full path: slide the character in, pause its animation, wait 200 ms on the main
                // thread, then animate progress to the model.
                summaryProgress.slideInCharacter()
                    .andThen(Completable.fromAction {
                        requireView().requireViewById<CharacterView>(
                            R.id.progressCharacter
                        ).pauseAnimation()
                    })
                    .delay(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(summaryProgress.setProgress(model))
            }
        }
    }

    private fun closeScreen() {
        requireActivity().finish()
    }

    private fun observeSummaryError() {
        // Only true raises the dialog; false does nothing.
        onChange(summaryViewModel.isASummaryError) { isASummaryError ->
            if (isASummaryError) {
                showErrorDialog(LadderError.getSummaryFailed)
            }
        }
    }

    fun createNotificationUpdateCompletable(): Completable {
        // hasNotification is read when the Completable is subscribed, not when it is created.
        return Completable.fromAction {
            when (summaryViewModel.hasNotification.value) {
                true -> requireView().requireViewById<SupportedFeaturesView>(R.id.summarySupportedFeatures).showNotification()
                false -> requireView().requireViewById<SupportedFeaturesView>(R.id.summarySupportedFeatures).hideNotification()
                // No value yet leaves the badge as it is.
                null -> Unit
            }

        }
    }

    private fun observeProgressUpdates() {

        // Each emission starts a new chain in this order: progress animation, info popup check,
        // badge refresh, milestone navigation; a later step's doOnComplete runs only after
        // everything before it completes.
        onChange(summaryViewModel.progressUpdate) { progressUpdate ->
            createProgressUpdateCompletable(progressUpdate.progress, progressUpdate.onlyScoreAnimation)
                .doOnComplete {
                    showInfoPopupIfNeeded()
                }
                .andThen(createNotificationUpdateCompletable())
                .doOnComplete {
                    // Placed last, so navigation to the reward waits for the animations and the
                    // badge update.
                    showMilestoneReward()
                }
                .subscribe()
                .addTo(subscriptions)
        }
    }

    private fun observeRemainingTime() {
        onChange(summaryViewModel.remainingLadderTime) {
            requireView().requireViewById<ClockView>(R.id.summaryRemainingTime)
                .setRemainingSeconds(it.toSeconds())
        }
    }

    private fun observeRewardCount() {
        // Shows collected versus maximum chests from the same emission.
        onChange(summaryViewModel.rewardCount) {
            requireView().requireViewById<ProgressDigestView>(R.id.summaryProgressDigest)
                .setChestsAmounts(it.collectedRewards, it.maximumRewards)
        }
    }

    private fun observeSupportedFeatures() {
        // Combines both feature lists into a single LiveData of pairs
        combineLatest(supportedFeaturesViewModel.availableFeatures, supportedFeaturesViewModel.comingSoonFeatures)
            .observe(viewLifecycleOwner, Observer {
                // Fires when either list changes, passing the latest of both, either of which may
                // still be null, and subscribes to what setFeatures returns.
                requireView().requireViewById<SupportedFeaturesView>(R.id.summarySupportedFeatures)
                        .setFeatures(it.first, it.second)
                    .subscribe()
                    .addTo(subscriptions)
            })
    }

    private fun observeShowError() {
        // Any emission shows the dialog; the emitted value is ignored.
        onChange(supportedFeaturesViewModel.showError) {
            showErrorDialog(LadderError.getSupportedFeaturesFailed)
        }
    }

    private fun navigateToMilestoneReward(rewards: List<Reward>) {
        // The reward list is wrapped in Rewards to pass through the generated navigation action.
        findNavController().navigate(
            SummaryFragmentDirections.actionSummaryFragmentToCollectMilestoneReward(
                Rewards(rewards)
            )
        )
    }

    private fun navigateToInfoDialog() {
        findNavController().navigate(SummaryFragmentDirections.actionSummaryFragmentToInfoDialogFragment())
    }

    fun showMilestoneReward() {
        // Returns early when no milestone is pending.
        val milestoneCollected = summaryViewModel.pendingToCollectMilestone.value ?: return
        // Analytics is tracked only when playerScore is non-null, but navigation happens either
        // way; the score is narrowed with toInt for the tracker.
        summaryViewModel.playerScore?.let {
            analyticsTracker.trackShowMilestoneReward(milestoneCollected.id, it.toInt())
        }
        navigateToMilestoneReward(milestoneCollected.rewards)
    }

    private fun showErrorDialog(error: LadderError) {
        // A second error while a dialog is up is dropped, not queued.
        if (isShowingErrorDialog) return
        isShowingErrorDialog = true
        createErrorDialog(error) {
            // Confirming the error closes the whole activity, not just this screen.
            closeScreen()
        }.show()
    }

    fun showInfoPopupIfNeeded() {
        // infoPopupService decides; showing means navigating to the same info dialog the info
        // button opens.
        if (infoPopupService.shouldShowPopup().not()) return

        navigateToInfoDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cancels chains that are still animating or waiting on the 200 ms delay.
        subscriptions.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model hears about each return to this screen, not just
        // the first display.
        summaryViewModel.onSummaryVisible()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so it repeats whenever the screen comes back.
        requireView().requireViewById<ProgressView>(R.id.summaryProgress)
            .resetManualScrollingIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCloseButton()
        setupInfoButton()
        observeSummaryError()
        observeProgressUpdates()
        observeRewardCount()
        observeRemainingTime()
        // One-off badge sync with whatever hasNotification holds right now; later syncs ride on
        // progress updates.
        createNotificationUpdateCompletable()
            .subscribe()
            .addTo(subscriptions)
        observeSupportedFeatures()
        observeShowError()
        // Records now as the last badge check each time the view is created.
        badgeLastCheck.updateToNow()
    }
}

/** The latest values of both, as a pair, each time either changes (null until it has one). */
private fun <A, B> combineLatest(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        // Pairs each new first value with second's current value: if first emits a before second
        // has a value, the result is (a, null).
        addSource(first) { value = it to second.value }
        // Symmetric: a later b from second then yields (a, b).
        addSource(second) { value = first.value to it }
    }
