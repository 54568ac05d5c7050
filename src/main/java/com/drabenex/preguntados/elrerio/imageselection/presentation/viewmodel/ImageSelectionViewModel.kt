/*
 * Turns image selection and match events into LiveData for the selection screen. The init block
 * subscribes to four streams: the countdown timer, selection updates, selection finished, and the
 * first match countdown. Each stream delivers results on the main thread before any LiveData is
 * set. A selection update refreshes the turn, the images, the round and the timer. A finished
 * selection locks input and stops the timer. Selecting an image locks input until a later event or
 * a failed request changes it. All subscriptions are disposed together in onCleared.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownTimer
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ImageSelectionViewModel(
    private val imageSelectionEventBus: ImageSelectionEventBus,
    private val selectableImagesMapper: SelectableImagesMapper,
    private val duelPlayersIdentifier: DuelPlayersIdentifier,
    private val selectQuestionImage: SelectQuestionImage,
    private val matchEventBus: MatchEventBus,
    private val clock: Clock
) : ViewModel() {

    private val mutableSelectableImages = MutableLiveData<SelectableImages>()
    val selectableImages: LiveData<SelectableImages> get() = mutableSelectableImages

    private val mutableTurn = MutableLiveData<Turn>()
    val turn: LiveData<Turn> get() = mutableTurn

    /**
     * Starts false, so input stays locked until a turn update shows it is this player's turn.
     */
    private val mutableIsSelectionEnabled = MutableLiveData(false)
    val isSelectionEnabled: LiveData<Boolean> get() = mutableIsSelectionEnabled

    /**
     * Set only once, because the match countdown subscription uses take(1).
     */
    private val mutableMatchCountdown = SingleLiveEvent<Countdown>()
    val countdown: LiveData<Countdown> get() = mutableMatchCountdown

    private val countdownTimer = CountdownTimer()
    private val mutableSelectionSecondsLeft = MutableLiveData<CountdownData>()
    val secondsLeft: LiveData<CountdownData> get() = mutableSelectionSecondsLeft

    private val mutableRound = MutableLiveData<Int>()
    val round: LiveData<Int> get() = mutableRound

    private val subscriptions = CompositeDisposable()

    init {
        subscribeToSecondsLeft()
        subscribeToSelectionUpdated()
        subscribeToSelectionFinished()
        subscribeToMatchCountdown()
    }

    private fun startCountdown(durationMillis: Long) {
        countdownTimer.start(clock.now().timeInMillis, durationMillis)
    }

    fun createCountdown(millis: Long): Countdown = Countdown.fromDelta(clock.now().timeInMillis, millis)

    fun createTurn(players: List<Player>, currentSelectorId: String): Turn {
        // Destructures DuelPlayers in order: me first, then opponent.
        val (me, opponent) = duelPlayersIdentifier.identifyFrom(players)

        return Turn(me, opponent, me.id == currentSelectorId, currentSelectorId)
    }

    fun subscribeToSecondsLeft() {
        subscriptions.add(
            countdownTimer.secondsLeft
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mutableSelectionSecondsLeft.value = it
                }
        )
    }

    fun subscribeToMatchCountdown() {
        subscriptions.add(
            matchEventBus.observeMatchCountdownStarted()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe { mutableMatchCountdown.value = createCountdown(it.finishDateInMillis) }
        )
    }

    fun subscribeToSelectionFinished() {
        subscriptions.add(
            imageSelectionEventBus.observeSelectionFinished()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateSelectableImages(it.selectableQuestions)
                    setSelectionEnabled(false)
                    countdownTimer.stop()
                }
        )
    }

    fun subscribeToSelectionUpdated() {
        subscriptions.add(
            imageSelectionEventBus.observeSelectionUpdated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe {
                    // updateTurn runs first, and it also sets whether selection is enabled.
                    updateTurn(it.players, it.currentSelectorId)
                    updateSelectableImages(it.selectableQuestions)
                    updateRound(it.selectedQuestions)
                    startCountdown(it.finishDateInMillis)
                }
        )
    }

    fun updateRound(selectedQuestions: List<QuestionImage>) {
        // Round counts the questions already selected, plus one. For example, two selected gives
        // round 3, and an empty list gives round 1.
        mutableRound.value = selectedQuestions.size + 1
    }

    fun updateSelectableImages(selectableQuestions: List<QuestionImage>) {
        mutableSelectableImages.value = selectableImagesMapper.mapFrom(selectableQuestions)
    }

    fun setSelectionEnabled(enabled: Boolean) {
        mutableIsSelectionEnabled.value = enabled
    }

    fun updateTurn(players: List<Player>, currentSelectorId: String) {
        val turn = createTurn(players, currentSelectorId)

        mutableTurn.value = turn
        // Input is enabled only when the current selector is this player.
        mutableIsSelectionEnabled.value = turn.isMine
    }

    public override fun onCleared() {
        // Also cancels any selection request still pending from onImageSelected.
        subscriptions.dispose()
    }

    fun onImageSelected(id: String) {
        // Locks selection before sending the request, so a second tap cannot send another
        // selection. A failed request unlocks it again while the turn is still mine.
        setSelectionEnabled(false)
        // A successful request changes nothing here, so input stays locked until the next event.
        // The error path uses postValue, which works from any thread.
        subscriptions.add(
            selectQuestionImage(id).subscribe({}, { mutableIsSelectionEnabled.postValue(mutableTurn.value?.isMine == true) })
        )
    }
}
