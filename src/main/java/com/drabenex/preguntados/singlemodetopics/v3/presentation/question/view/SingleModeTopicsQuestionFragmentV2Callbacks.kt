package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view

import com.drabenex.ads.interstitial.PublisherInterstitialShowListener
import com.drabenex.ads.videoreward.DummyVideoProvider
import com.drabenex.ads.videoreward.VideoProvider
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.Countdown
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.TimeoutDialogFragment
import io.reactivex.functions.Consumer

/*
 * The V2 question screen's callbacks, each bound to the fragment and doing what the built question
 * screens of this mode do at the same step.
 */

/** Builds the rewarded video provider on first access: the ads module's stand-in, as ads run on the DummyAdProvider. */
internal class VideoProviderInitializer(private val fragment: SingleModeTopicsQuestionFragmentV2) : () -> VideoProvider {
    override fun invoke(): VideoProvider = DummyVideoProvider()
}

/** Builds the event countdown view model of the host activity on first access. */
internal class CountdownViewModelInitializer(private val fragment: SingleModeTopicsQuestionFragmentV2) : () -> CountdownViewModel {
    override fun invoke(): CountdownViewModel = CountdownViewModelFactory.INSTANCE.create(fragment.activity!!)
}

/**
 * Once the event countdown finishes, the question timer is cancelled and the timeout dialog is
 * shown; the presenter hears of it when the dialog's collect completes.
 */
internal class CountdownObserver(private val fragment: SingleModeTopicsQuestionFragmentV2) : (Countdown) -> Unit {
    override fun invoke(countdown: Countdown) {
        if (countdown.isFinished()) {
            fragment.presenter.cancelTimer()
            TimeoutDialogFragment.newFragment().apply {
                onCollectedObservable.subscribe({}, {}, { fragment.presenter.onEventTimeFinished() })
            }.show(fragment.childFragmentManager, "")
        }
    }
}

/** A finished or failed video: tracked under its result, then the game goes on. */
internal class VideoResultRunnable(
    private val fragment: SingleModeTopicsQuestionFragmentV2,
    private val result: String
) : Runnable {
    override fun run() {
        fragment.trackSecondChance(result)
        fragment.presenter.onVideoFinished()
    }
}

/** A dismissed video: tracked under its action, then the presenter is told. */
internal class DismissActionRunnable(
    private val fragment: SingleModeTopicsQuestionFragmentV2,
    private val action: String
) : Runnable {
    override fun run() {
        fragment.trackSecondChance(action)
        fragment.presenter.onVideoDismissed()
    }
}

/** The answers have animated in. */
internal class AnswersInAnimationEndAction(private val fragment: SingleModeTopicsQuestionFragmentV2) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onShowAnswerOptionsFinished()
    }
}

/** The result text has animated: the answers animate out, then the presenter is told. */
internal class AnimationEndAction(private val fragment: SingleModeTopicsQuestionFragmentV2) : () -> Unit {
    override fun invoke() {
        fragment.answerOptions.startAnswersOutAnimation { fragment.presenter.onShowAnswerMessageFinished() }
    }
}

/** The time-up text has animated: the presenter handles the timeout. */
internal class TimeUpAction(private val fragment: SingleModeTopicsQuestionFragmentV2) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onTimeout()
    }
}

/** A closed or failed interstitial lets the presenter go on; an opened one changes nothing. */
internal class InterstitialEventConsumer(private val fragment: SingleModeTopicsQuestionFragmentV2) :
    Consumer<PublisherInterstitialShowListener.InterstitialEvent> {
    override fun accept(event: PublisherInterstitialShowListener.InterstitialEvent) {
        if (event != PublisherInterstitialShowListener.InterstitialEvent.OPENED) {
            fragment.presenter.onDismissAd()
        }
    }
}
