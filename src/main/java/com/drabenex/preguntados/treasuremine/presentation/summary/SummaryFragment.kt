/*
 * Drives the summary screen. It builds its view models and services from TreasureMineModule on
 * first use, and onViewCreated wires the two buttons and all observers. Each progress update runs
 * as one Rx chain: the progress animation, then the info popup check, then a refresh of the
 * supported-features notification, then the pending milestone reward screen. The feature lists
 * come from two LiveData sources that are combined before being drawn. Errors from either view
 * model open at most one dialog, whose button finishes the activity. Every Rx subscription goes
 * into one CompositeDisposable, which is released in onDestroy.
 */
package com.drabenex.preguntados.treasuremine.presentation.summary

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.analytics.TreasureMineAnalytics
import com.drabenex.preguntados.treasuremine.core.domain.model.LadderRewardCount
import com.drabenex.preguntados.treasuremine.core.domain.model.Reward
import com.drabenex.preguntados.treasuremine.core.domain.model.Rewards
import com.drabenex.preguntados.treasuremine.core.domain.model.TreasureMineError
import com.drabenex.preguntados.treasuremine.core.service.InfoPopupService
import com.drabenex.preguntados.treasuremine.databinding.FragmentSummaryBinding
import com.drabenex.preguntados.treasuremine.infrastructure.di.TreasureMineModule
import com.drabenex.preguntados.treasuremine.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.treasuremine.presentation.countdown.TimeInterval
import com.drabenex.preguntados.treasuremine.presentation.features.SupportedFeaturesViewModel
import com.drabenex.preguntados.treasuremine.presentation.features.SupportedFeaturesViewModelFactory
import com.drabenex.preguntados.treasuremine.presentation.progress.ProgressViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Completable

class SummaryFragment : Fragment(R.layout.fragment_summary) {

    val binding: FragmentSummaryBinding by FragmentViewBindingProperty(ViewBinder(FragmentSummaryBinding::bind))
    /**
     * Lazy, so requireContext is only called on first access, after the fragment is attached.
     * ViewModelProvider scoped to this fragment returns the existing instance instead of building
     * a new one.
     */
    val summaryViewModel: SummaryViewModel by lazy { createSummaryViewModel() }
    internal val supportedFeaturesViewModel: SupportedFeaturesViewModel by lazy { createSupportedFeaturesViewModel() }
    internal val soundPlayer: SoundPlayer by lazy { createSoundPlayer() }
    private val analyticsTracker: TreasureMineAnalytics by lazy { createAnalytics() }
    val infoPopupService: InfoPopupService by lazy { createInfoPopupService() }
    /**
     * Collects every subscription the fragment starts. Once disposed in onDestroy, anything added
     * later is disposed at once.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Lets showError open only one dialog even when both view models report failures. The dialog's
     * dismiss listener resets it.
     */
    private var isShowingErrorDialog = false

    private fun createSummaryViewModel() : SummaryViewModel {
        return SummaryViewModelFactory(
            TreasureMineModule.provideGetSummary(requireContext()),
            TreasureMineModule.provideCountdownTimer(),
            TreasureMineModule.provideAvailableFeatureChangedService(
                requireContext()
            ),
            TreasureMineModule.provideMilestoneCollectedNotifier()
        )
            .let { ViewModelProvider(this, it) }
            .get(SummaryViewModel::class.java)
    }

    private fun createSupportedFeaturesViewModel(): SupportedFeaturesViewModel {
        return SupportedFeaturesViewModelFactory(
            TreasureMineModule.provideFeatureConfigurationProvider(),
            TreasureMineModule.provideGetSupportedFeatures(requireContext()),
            TreasureMineModule.provideCountdownTimer(),
            TreasureMineModule.provideAnalytics()
        )
            .let { ViewModelProvider(this, it) }
            .get(SupportedFeaturesViewModel::class.java)
    }

    private fun createInfoPopupService(): InfoPopupService {
        return TreasureMineModule.provideInfoPopupService(requireContext())
    }

    private fun createSoundPlayer(): SoundPlayer {
        return TreasureMineModule.provideSoundPlayer()
    }

    private fun createAnalytics(): TreasureMineAnalytics {
        return TreasureMineModule.provideAnalytics()
    }

    /**
     * Plays the close sound, then finishes the hosting activity, which ends the whole screen flow
     * instead of going back one destination.
     */
    private fun onCloseClicked(fragment: SummaryFragment, view: View) {
        fragment.soundPlayer.playClose()
        fragment.finishActivity()
    }

    private fun onInfoClicked(fragment: SummaryFragment, view: View) {
        fragment.navigateToInfoDialog()
    }

    /**
     * Runs on any dismissal, including through the positive button, so a later error can open a
     * fresh dialog.
     */
    private fun onErrorDialogDismissed(fragment: SummaryFragment, di: DialogInterface) {
        fragment.isShowingErrorDialog = false
    }

    private fun invokeAction(function: () -> Unit) {
        function()
    }

    /**
     * Only true opens the dialog. False does nothing, and a true while a dialog is already open is
     * dropped by showError.
     */
    private fun onSummaryErrorChanged(fragment: SummaryFragment, hasError: Boolean) {
        if (hasError) {
            fragment.showError(TreasureMineError.getSummaryFailed)
        }
    }

    private fun onProgressAnimationEnded(fragment: SummaryFragment) {
        fragment.showPendingMilestoneReward()
    }

    /**
     * Builds one chain per update: the animation, then the info popup check once the slide is
     * done, then the notification refresh, then the milestone screen. Updates are not queued, so a
     * second update starts its own chain even if the first is still running.
     */
    private fun onProgressUpdate(fragment: SummaryFragment, progressUpdate: ProgressUpdate) {
        val disposable = fragment.createProgressCompletable(progressUpdate.progress, progressUpdate.onlyScoreAnimation)
            .doOnComplete { onProgressSlideEnded(fragment) }
            .andThen(fragment.createNotificationUpdate())
            .doOnComplete { onProgressAnimationEnded(fragment) }
            .subscribe()
        disposable
            .addTo(fragment.subscriptions)
    }

    private fun onProgressSlideEnded(fragment: SummaryFragment) {
        fragment.showInfoPopupIfNeeded()
    }

    // Without onlyScoreAnimation the character slides in and pauses before the progress is animated.
    private fun buildProgressAnimation(
        fragment: SummaryFragment,
        progressViewModel: ProgressViewModel,
        onlyScoreAnimation: Boolean
    ) = if (onlyScoreAnimation) {
        // Both branches set the score first. In this branch the Completable returned by
        // setProgress is the whole animation.
        fragment.binding.summaryProgressDigest.setScore(progressViewModel.score)
        fragment.binding.summaryProgress.setProgress(progressViewModel)
    } else {
        fragment.binding.summaryProgressDigest.setScore(progressViewModel.score)
        // The 200 ms delay runs on the Android main thread, so the setProgress that follows is
        // also subscribed there and can touch the view.
        fragment.binding.summaryProgress.slideInCharacter()
            .andThen(Completable.fromAction { pauseCharacterAnimation(fragment) })
            .delay(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(fragment.binding.summaryProgress.setProgress(progressViewModel))
    }

    private fun pauseCharacterAnimation(fragment: SummaryFragment) {
        fragment.binding.summaryProgress.pauseCharacterAnimation()
    }

    private fun onRemainingTimeChanged(fragment: SummaryFragment, remainingTime: TimeInterval) {
        fragment.binding.summaryRemainingTime.setRemainingSeconds(remainingTime.toSeconds())
    }

    private fun onRewardCountChanged(fragment: SummaryFragment, rewardCount: LadderRewardCount) {
        fragment.binding.summaryProgressDigest.setChestsAmounts(
            rewardCount.collectedRewards,
            rewardCount.maximumRewards
        )
    }

    /**
     * Reads the current value once. If hasNotification has not emitted yet, neither
     * showNotification nor hideNotification is called, and the view keeps its present state.
     */
    private fun updateSupportedFeaturesNotification(fragment: SummaryFragment) {
        fragment.summaryViewModel.hasNotification.value?.let { hasNotification ->
            if (hasNotification) {
                fragment.binding.summarySupportedFeatures.showNotification()
            } else {
                fragment.binding.summarySupportedFeatures.hideNotification()
            }
        }
    }

    /**
     * The Unit carries no data, and each emission counts as one failure.
     */
    private fun onSupportedFeaturesError(fragment: SummaryFragment, unit: Unit) {
        fragment.showError(TreasureMineError.getSupportedFeaturesFailed)
    }

    private fun onErrorDismissed(fragment: SummaryFragment) {
        fragment.finishActivity()
    }

    fun bindCloseButton() {
        binding.summaryCloseButton.setOnClickListener {
            onCloseClicked(this, it)
        }
    }

    fun bindInfoButton() {
        binding.summaryInfoButton.setOnClickListenerWithThrottle {
            onInfoClicked(this, it)
        }
    }

    /**
     * The message is the generic unknown-error text followed by the code label and the error code;
     * for example, an error whose code is 3 gives a message ending in ": 3". The positive button
     * runs action, and the dismiss listener clears isShowingErrorDialog.
     */
    fun createErrorDialog(error: TreasureMineError, action: () -> Unit): Dialog {
        return AlertDialogBuilder(requireContext())
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.error))
            .withMessage(
                getString(com.drabenex.preguntados.resources.R.string.unknown_error) + " " +
                getString(com.drabenex.preguntados.resources.R.string.code) +
                ": ${error.code}"
            )
            .withPositiveButton { invokeAction(action) }
            .create()
            .apply {
                setOnDismissListener { di -> onErrorDialogDismissed(this@SummaryFragment, di) }
            }
    }

    /**
     * Deferred, so the score is set and the animation is built only when the chain is subscribed,
     * not when onProgressUpdate assembles it.
     */
    fun createProgressCompletable(
        progressViewModel: ProgressViewModel,
        onlyScoreAnimation: Boolean
    ): Completable = Completable.defer {
        buildProgressAnimation(this, progressViewModel, onlyScoreAnimation)
    }

    fun finishActivity() {
        requireActivity().finish()
    }

    fun observeSummaryError() {
        onChange(summaryViewModel.isASummaryError) { hasError ->
            onSummaryErrorChanged(this, hasError)
        }
    }

    /**
     * fromAction repeats the update on every subscription. That lets the same method serve both
     * the initial refresh in onViewCreated and the refresh after each progress animation.
     */
    fun createNotificationUpdate(): Completable {
        return Completable.fromAction { updateSupportedFeaturesNotification(this) }
    }

    fun observeProgressUpdates() {
        onChange(summaryViewModel.progressUpdate) { progressUpdate ->
            onProgressUpdate(this, progressUpdate)
        }
    }

    fun observeRemainingTime() {
        onChange(summaryViewModel.remainingLadderTime) { remainingTime ->
            onRemainingTimeChanged(this, remainingTime)
        }
    }

    fun observeRewardCount() {
        onChange(summaryViewModel.rewardCount) { rewardCount ->
            onRewardCountChanged(this, rewardCount)
        }
    }

    // Observes the available and coming soon features together as a pair.
    fun observeSupportedFeatures() {
        // Nothing is drawn until both lists have a value. After that, a change in either list
        // redraws both, and each redraw adds its own subscription.
        combineLatest(
            supportedFeaturesViewModel.availableFeatures,
            supportedFeaturesViewModel.comingSoonFeatures
        ).observe(
            viewLifecycleOwner,
            { featureLists ->
                featureLists.first?.let { availableFeatures ->
                    featureLists.second?.let { comingSoonFeatures ->
                        val disposable = binding.summarySupportedFeatures
                            .setFeatures(availableFeatures, comingSoonFeatures)
                            .subscribe()
                        disposable
            .addTo(subscriptions)
                    }
                }
            }
        )
    }

    fun observeShowError() {
        onChange(supportedFeaturesViewModel.showError) { unit ->
            onSupportedFeaturesError(this, unit)
        }
    }

    /**
     * The navigation action takes a Rewards object as its argument, so the list is wrapped in one.
     */
    fun navigateToMilestoneReward(rewards: List<Reward>) {
        findNavController().navigate(
            SummaryFragmentDirections
                .actionSummaryFragmentToCollectMilestoneReward(Rewards(rewards))
        )
    }

    fun navigateToInfoDialog() {
        SummaryFragmentDirections.actionSummaryFragmentToInfoDialogFragment().also {
            // Navigates only when the current destination declares this action. A call made while
            // another destination is current is ignored, where Navigation would otherwise throw
            // for an unknown action.
            findNavController().currentDestination?.getAction(it.actionId)?.run {
                findNavController().navigate(it)
            }
        }
    }

    fun showPendingMilestoneReward() {
        // Needs a pending milestone to do anything. The analytics event also needs a player score,
        // but navigation to the reward screen still happens when the score is missing.
        summaryViewModel.pendingToCollectMilestone.value?.let { milestone ->
            summaryViewModel.getPlayerScore()?.toInt()?.let { playerScore ->
                analyticsTracker.trackShowMilestoneReward(milestone.id, playerScore)
            }
            navigateToMilestoneReward(milestone.rewards)
        }
    }

    fun showInfoPopupIfNeeded() {
        // shouldShowPopup makes the decision, and this only routes to the same guarded navigation
        // that the info button uses.
        if (infoPopupService.shouldShowPopup()) navigateToInfoDialog()
    }

    /**
     * A second error that arrives while a dialog is open is dropped, not queued. For example, a
     * features failure during a summary failure dialog shows nothing.
     */
    fun showError(error: TreasureMineError) {
        if (isShowingErrorDialog) return
        isShowingErrorDialog = true
        createErrorDialog(error) { onErrorDismissed(this) }.show()
    }

    /**
     * Disposing here stops any running progress or feature-list chain before the fragment is torn
     * down.
     */
    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, not only when it is first created.
        summaryViewModel.onSummaryVisible()
    }

    override fun onStart() {
        super.onStart()
        binding.summaryProgress.resetManualScrollingIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindCloseButton()
        bindInfoButton()
        observeSummaryError()
        observeProgressUpdates()
        observeRewardCount()
        observeRemainingTime()
        // Runs immediately. If hasNotification has no value yet, nothing changes until the next
        // progress update refreshes it.
        createNotificationUpdate().subscribe().addTo(subscriptions)
        observeSupportedFeatures()
        observeShowError()
    }
}

/** The latest values of both, as a pair, each time either changes (null until it has one). */
private fun <A, B> combineLatest(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        // Each source fills its own slot and copies the other's current value. For example, if
        // only second has emitted a list L, the pair is (null, L). The sources are followed only
        // while the result has an active observer.
        addSource(first) { value = it to second.value }
        addSource(second) { value = first.value to it }
    }
