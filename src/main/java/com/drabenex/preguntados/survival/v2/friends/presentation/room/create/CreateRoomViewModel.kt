/*
 * Holds the room-creation screen's state in LiveData: the current player built from the session,
 * an opponent list that starts empty, a loading flag, and one-shot events for a creation error,
 * the created room id and the tutorial. The constructor does the setup. It fills the player, may
 * raise the first-game tutorial, and starts the room request. When that request succeeds, the room
 * id is stored as the connection id before it is published. sendLink and close answer user
 * actions, and onCleared disposes of any request that is still running.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.room.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v2.friends.core.action.player.CreatePrivateRoom
import com.drabenex.preguntados.survival.v2.friends.core.action.player.SendInviteLink
import com.drabenex.preguntados.survival.v2.friends.core.tracking.PrivateModeAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.service.GameService
import com.drabenex.preguntados.survival.v2.presentation.game.room.PlayerViewData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Creates the player's private room; its id becomes the connection id that the private game joins
 * and that the invite link carries. Built without a context (the room screen of another build),
 * it shows only the player and an empty room.
 */
class CreateRoomViewModel(
    sessionConfiguration: SessionConfiguration,
    private val createPrivateRoom: CreatePrivateRoom?,
    private val sendInviteLink: SendInviteLink,
    private val connectionIdRepository: ConnectionIdRepository,
    private val gameService: GameService?,
    private val analytics: PrivateModeAnalytics?
) : ViewModel() {

    /**
     * Collects the room and link subscriptions so that onCleared can dispose of them together.
     */
    private val compositeDisposable = CompositeDisposable()
    val currentPlayer = MutableLiveData<PlayerViewData>()
    val opponents = MutableLiveData<List<PlayerViewData>>()
    val loadingIsVisible = MutableLiveData<Boolean>()
    val createGameError = SingleLiveEvent<Boolean>()
    val createdRoomId = SingleLiveEvent<Long>()
    val showTutorial = SingleLiveEvent<Boolean>()

    init {
        currentPlayer.value = PlayerViewData(
            sessionConfiguration.getPlayerId().toString(),
            sessionConfiguration.getName(),
            sessionConfiguration.getFacebookId(),
            sessionConfiguration.getPhotoUrl()
        )
        opponents.value = emptyList()
        // The first-game flag is saved before the event is raised, so a later model finds it
        // already saved and does not show the tutorial again.
        gameService?.let {
            if (it.isFirstGameWithFriends()) {
                it.saveFirstGameWithFriends()
                showTutorial.value = true
            }
        }
        createRoom()
    }

    private fun createRoom() {
        // Without a room action no request is made, and the loading flag is never set.
        val create = createPrivateRoom ?: return
        loadingIsVisible.value = true
        // postValue works from any thread, so the callbacks below do not depend on the scheduler
        // they run on. The connection id is put before the room id is posted, so the id is already
        // stored when observers receive the room id.
        create()
            .onDefaultSchedulers()
            .logOnError()
            .doFinally { loadingIsVisible.postValue(false) }
            .subscribeBy(
                onError = { createGameError.postValue(true) },
                onSuccess = {
                    connectionIdRepository.put(it.roomId.toString())
                    createdRoomId.postValue(it.roomId)
                }
            )
            .addTo(compositeDisposable)
    }

    fun sendLink() {
        analytics?.trackSendLink()
        // A failure is only logged, because the empty onError swallows it; no LiveData changes
        // either way.
        sendInviteLink()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(onError = {})
            .addTo(compositeDisposable)
    }

    /**
     * The room is left before anyone joined: its connection id is dropped.
     */
    fun close() {
        analytics?.trackRoomClose(true, 0)
        connectionIdRepository.clean()
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes of the running subscriptions while the container itself stays usable.
        compositeDisposable.clear()
    }
}
