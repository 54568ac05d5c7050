/*
 * Drives the room screen. It publishes the local and opposing players from GetDuelPlayers as
 * LiveData, and it starts the entrance whenever the room event bus reports the room completed. The
 * entrance runs the image download and the entrance animation together and hides the close button
 * on subscription. It then signals image selection on success or a return to the lobby on any
 * error. All subscriptions go into one CompositeDisposable, which is disposed in onCleared.
 */
package com.drabenex.preguntados.elrerio.room.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionUpdated
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.imagedownload.QuestionImageDownloadService
import com.drabenex.preguntados.elrerio.room.core.domain.GetDuelPlayers
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus
import com.drabenex.preguntados.elrerio.room.presentation.animation.RoomEntranceAnimator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.Unit

class RoomViewModel(

    private val roomEventBus: RoomEventBus,
    private val getDuelPlayers: GetDuelPlayers,
    private val questionImageDownloadService: QuestionImageDownloadService,
    private val imageSelectionEventBus: ImageSelectionEventBus,
    var roomEntranceAnimator: RoomEntranceAnimator

) : ViewModel() {

    private val subscriptions = CompositeDisposable()

    private val mutableMePlayer = SingleLiveEvent<Player>()
    val mePlayer: LiveData<Player> = mutableMePlayer

    private val mutableOpponentPlayer = MutableLiveData<Player>()
    val opponentPlayer: LiveData<Player> = mutableOpponentPlayer

    private val mutableGoToImageSelection = SingleLiveEvent<Unit>()
    val goToImageSelection = mutableGoToImageSelection

    private val mutableHideCloseButton = SingleLiveEvent<Unit>()
    val hideCloseButton = mutableHideCloseButton

    private val mutableReturnToLobby = SingleLiveEvent<Unit>()
    val returnToLobby: LiveData<Unit> = mutableReturnToLobby

    init {
        subscribeMePlayer()
        subscribeOpponentPlayer()
        subscribeRoomCompleted()
    }

    private fun subscribeMePlayer() {
        subscriptions.add(
            getDuelPlayers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1).subscribe { duelPlayers ->
                    mutableMePlayer.value = duelPlayers.me
                }
        )
    }

    private fun subscribeOpponentPlayer() {
        subscriptions.add(
            getDuelPlayers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateOpponentPlayer(it.opponent)
                }
        )
    }

    /**
     * Takes only the first selection update and downloads the merged question list, so the
     * download Completable decides when this completes.
     */
    fun downloadSelectedImages(): Completable {
        return imageSelectionEventBus.observeSelectionUpdated()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .flatMapCompletable { questionImageDownloadService.downloadImages(mergeQuestions(it)) }
    }

    /**
     * Concatenates in the order selectable, next, selected, and duplicates across the three lists
     * stay in the result.
     */
    fun mergeQuestions(selectionUpdated: SelectionUpdated): List<QuestionImage> =
        selectionUpdated.run { selectableQuestions + nextQuestions + selectedQuestions }

    /**
     * Each call adds a new merged subscription. Completable.merge completes only after both the
     * download and the animation complete. The first error from either one ends the merge,
     * disposes the other and posts returnToLobby.
     */
    fun startEntrance() {
        imageSelectionEventBus.reset()

        // Downloads the images while the entrance animation runs.
        subscriptions.add(
            Completable.merge(
                listOf(
                    downloadSelectedImages(),
                    roomEntranceAnimator()
                )
            ).doOnSubscribe {
                // Fires when the merge is subscribed, before any download or animation step
                // starts.
                hideCloseButton.value = Unit
            }.subscribe(
                {
                    mutableGoToImageSelection.value = Unit
                },
                {
                    mutableReturnToLobby.value = Unit
                }
            )
        )
    }

    fun subscribeRoomCompleted() {
        subscriptions.add(
            roomEventBus.observeRoomCompleted()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every room completed event starts another entrance.
                    startEntrance()
                }
        )
    }

    fun updateOpponentPlayer(player: Player?) {
        // A null opponent is ignored, and the last posted opponent stays.
        player?.let {
            mutableOpponentPlayer.value = player
        }
    }

    override fun onCleared() {
        // Disposes every subscription, including a pending entrance merge, so none of their
        // callbacks set LiveData after the ViewModel is cleared.
        subscriptions.dispose()
    }
}
